package app.theme.cache

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

object AppLocaleManager {

    fun setAppLanguage(languageCode: String) {
        // A bare "zh" is applied as the zh-CN locale tag
        val mapped = if (languageCode == "zh") "zh-CN" else languageCode
        // forLanguageTags takes BCP 47 tags, so the hyphenated form "zh-CN" is required here, not
        // "zh_CN".
        val locales = LocaleListCompat.forLanguageTags(mapped)
        // Locales set here persist for the app and may cause running activities to be recreated.
        AppCompatDelegate.setApplicationLocales(locales)
    }
}
