/*
 * Exposes splash progress as a read-only StateFlow that starts at zero and changes only through
 * setProgress. The repository is public, so the start-up tasks can reach it through this model.
 */
package com.miui.xiaomi.themess.presentation.splash

import androidx.lifecycle.ViewModel
import app.splash.SplashProgress
import app.theme.repository.ThemeRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Holds the splash progress while the start-up tasks (splash.runStartup) warm the catalogue. */
@HiltViewModel
class SplashViewModel @Inject constructor(val repository: ThemeRepository) : ViewModel() {
    /**
     * The mutable flow is private, so setProgress is the only writer.
     */
    private val _progress = MutableStateFlow(SplashProgress(0f))
    val progress: StateFlow<SplashProgress> = _progress.asStateFlow()

    fun setProgress(value: Float) {
        // Each call wraps the raw float in a new SplashProgress that replaces the current value.
        _progress.value = SplashProgress(value)
    }
}
