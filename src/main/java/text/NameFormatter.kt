package text

import android.text.Html

/**
 * Category names arrive HTML-escaped ("Dark &amp; Light"); this gives the plain, trimmed text.
 */
object NameFormatter {
    /**
     * Trimming happens after decoding, so it also sees the text that entities produced.
     */
    fun format(name: String): String = Html.fromHtml(name, Html.FROM_HTML_MODE_LEGACY).toString().trim()
}
