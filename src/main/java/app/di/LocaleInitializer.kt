/*
 * Reads the first language code the store's flow emits and applies it as the app language; a null
 * code leaves the current locale unchanged.
 */
package app.di

import app.theme.cache.AppLocaleManager

import com.miui.xiaomi.themess.ThemessApplication

import kotlinx.coroutines.flow.first

class LocaleInitializer(val application: ThemessApplication) {

    suspend fun initialize() {
        val lang = application.languageCodeStore.languageCodes.first() ?: return
        AppLocaleManager.setAppLanguage(lang)
    }
}
