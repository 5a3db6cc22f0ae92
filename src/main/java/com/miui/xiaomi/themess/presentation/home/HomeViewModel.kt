package com.miui.xiaomi.themess.presentation.home

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.theme.repository.ThemeRepositoryImpl
import result.Loading
import result.UiResult

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val context: Context,
    private val themeRepository: ThemeRepositoryImpl
) : ViewModel() {
    /**
     * Holds Loading until the home load launched in init publishes a result.
     */
    private val homeState = MutableStateFlow<UiResult>(Loading)

    val homeStateFlow = homeState.asStateFlow()

    init {
        // Tied to viewModelScope, so leaving the screen cancels an unfinished load.
        viewModelScope.launch {
            loadHomeThemes()
        }
    }
}
