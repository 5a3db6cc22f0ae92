package presentation.more

import androidx.appcompat.app.AppCompatDelegate
import com.miui.xiaomi.themess.R

/** A language the app offers: its code and the resource of its name. */
data class LanguageOption(val code: String, val labelRes: Int)

/** The languages the app offers, in the order the pickers show them. */
object LanguageOptions {
    val options: List<LanguageOption> = listOf(
        LanguageOption("en", R.string.language_en),
        LanguageOption("ru", R.string.language_ru),
        LanguageOption("es", R.string.language_es),
        LanguageOption("pt", R.string.language_pt),
        LanguageOption("tr", R.string.language_tr),
        LanguageOption("zh", R.string.language_zh),
    )

    /** The language applied to the app, or English when none of the offered ones is. */
    fun currentCode(): String {
        // An empty locale list gives null here, which falls through to English.
        val code = AppCompatDelegate.getApplicationLocales()[0]?.language
        // The !! holds because any() only matches when the code equals a non-null option code.
        return if (options.any { it.code == code }) code!! else "en"
    }
}
