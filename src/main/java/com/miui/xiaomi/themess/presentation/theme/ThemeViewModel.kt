package com.miui.xiaomi.themess.presentation.theme

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.theme.cache.DarkModePreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** The app's theme: dark when the user chose dark in More (saved, so it holds on the next start). */
@HiltViewModel
class ThemeViewModel @Inject constructor(darkModePreferences: DarkModePreferences) : ViewModel() {
    /**
     * Eager sharing starts collecting when the view model is created. Until the stored value
     * arrives the flow reports false, so the light theme shows first. A non-Boolean emission fails
     * the cast.
     */
    val isDarkMode: StateFlow<Boolean> = darkModePreferences.darkModeFlow
        .map { it as Boolean }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
}
