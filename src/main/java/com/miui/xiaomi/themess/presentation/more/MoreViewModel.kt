/*
 * Backs the More settings screen. It exposes the pro status, language and dark-mode settings as
 * StateFlows shared while subscribed, and keeps a MoreState and a dialog flag. Loading the cache
 * size, clearing the cache and saving dark mode are handed to imported helpers that receive this
 * view model. All of them run in viewModelScope, so their work stops when the view model is
 * cleared.
 */
package com.miui.xiaomi.themess.presentation.more

import app.ads.RegionalAdManager
import app.ads.ConsentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.ProStatusStore
import app.image.ImageCacheManager
import app.theme.cache.AppLocaleManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import presentation.more.MoreState
import presentation.more.cacheSizeLoader
import presentation.more.clearCacheCoroutine
import presentation.more.darkModeUpdater
import app.theme.cache.DarkModePreferences
import app.theme.cache.LanguageCodeStore

@HiltViewModel
class MoreViewModel @Inject constructor(
    private val localePreferences: LanguageCodeStore,
    internal val appearancePreferences: DarkModePreferences,
    internal val consentManager: ConsentManager,
    internal val adManager: RegionalAdManager,
    internal val appCacheManager: ImageCacheManager,
    proStatusStore: ProStatusStore
) : ViewModel() {

    /**
     * WhileSubscribed(5_000) keeps collecting the upstream for five seconds after the last
     * collector leaves, so a quick configuration change does not restart it. It shows false until
     * the store emits.
     */
    internal val proStatus = proStatusStore

        .proFlow

        .stateIn(

            scope = viewModelScope,

            started = SharingStarted.WhileSubscribed(5_000),

            initialValue = false

        )

    /**
     * Shows "en" until the store emits its first code.
     */
    internal val localeSetting = localePreferences
        .languageCodes
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            "en"
        )

    /**
     * Each emission is cast to Boolean, and false shows until the first one arrives.
     */
    internal val appearanceSetting = appearancePreferences
        .darkModeFlow
        .map { it as Boolean }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            initialValue = false
        )

    internal val moreState = MutableStateFlow(
        MoreState()
    )

    val moreStateFlow = moreState.asStateFlow()

    /**
     * Within this class only dismissDialog writes it, setting it to false. It is internal, so code
     * in the same module can raise it.
     */
    internal val dialogVisible = MutableStateFlow(false)

    val dialogVisibleFlow = dialogVisible.asStateFlow()

    init {
        viewModelScope.launch {
            // Runs once per view model, and the helper gets the view model itself along with
            // access to its internal members.
            cacheSizeLoader(this@MoreViewModel)
        }
    }

    fun dismissDialog() {
        dialogVisible.value = false
    }

    fun clearCache() {
        viewModelScope.launch { clearCacheCoroutine(this@MoreViewModel) }
    }

    /** Saves the language and applies it to the app at once. */
    fun setLanguage(code: String) {
        // The save is launched and not awaited, so the next line applies the locale before the
        // stored code may have been written.
        viewModelScope.launch { localePreferences.setLanguageCode(code) }
        AppLocaleManager.setAppLanguage(code)
    }

    /** Saves the choice; the app's theme follows it through ThemeViewModel. */
    fun setDarkMode(value: Boolean) {
        // Like the cache helpers, darkModeUpdater receives the view model and the new value.
        viewModelScope.launch { darkModeUpdater(this@MoreViewModel, value) }
    }
}
