package app.welcome

import java.util.Locale
import presentation.more.LanguageOptions

/** Finds the offered language that matches the device. */
object LanguageManager {
    /** The device language's code when the app offers it, else null. */
    fun detectLanguageCode(): String? =
        Locale.getDefault().language.takeIf { code -> LanguageOptions.options.any { it.code == code } }
}
