package com.miui.xiaomi.themess.presentation.welcome

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.theme.cache.AppLocaleManager
import app.theme.cache.LanguageCodeStore
import app.theme.cache.WelcomePreferences
import app.welcome.LaunchState
import app.welcome.PaywallLaunch
import app.welcome.Ready
import app.welcome.SplashState
import app.welcome.Welcome
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Decides what follows the splash: the welcome screen until it has been completed once, then the
 * main screen (with the welcome paywall right after the welcome).
 */
@HiltViewModel
class AppLaunchViewModel @Inject constructor(
    private val appLaunchManager: WelcomePreferences,
    private val languageCodeStore: LanguageCodeStore,
) : ViewModel() {
    val state = MutableStateFlow(SplashState(visible = true))

    private val _launchState = MutableStateFlow<LaunchState?>(null)
    /** Null until the stored welcome flag has been read. */
    val launchState: StateFlow<LaunchState?> = _launchState.asStateFlow()

    init {
        viewModelScope.launch {
            // Only the first stored value is read, so a later change to the flag does not move the
            // launch state.
            val completed = appLaunchManager.welcomeFlow.first() as Boolean
            _launchState.value = if (completed) Ready else Welcome
        }
    }

    /** Saves and applies the chosen language, marks the welcome done, then opens the main screen. */
    fun completeWelcome(languageCode: String) {
        // Set before the saves start, so the main screen shows at once without waiting for them.
        // shouldExposureReport true lets it open the paywall once.
        _launchState.value = PaywallLaunch(shouldExposureReport = true)
        viewModelScope.launch {
            // The steps run in order: language code, welcome flag, then app language. If one
            // throws, the later ones do not run.
            languageCodeStore.setLanguageCode(languageCode)
            appLaunchManager.dataStore.edit { it[WelcomePreferences.WELCOME_COMPLETED] = true }
            AppLocaleManager.setAppLanguage(languageCode)
        }
    }

    fun onPaywallLaunchConsumed() {
        // Called after the paywall launch is handled, so later screens see Ready and the paywall
        // does not open again.
        _launchState.value = Ready
    }
}
