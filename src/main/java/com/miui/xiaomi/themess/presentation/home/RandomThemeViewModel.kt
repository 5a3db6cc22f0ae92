package com.miui.xiaomi.themess.presentation.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.theme.repository.RandomThemeRepository

@HiltViewModel
class RandomThemeViewModel @Inject constructor(
    private val randomThemeRepository: RandomThemeRepository
) : ViewModel() {

    /**
     * Stays false until a request toggles it; exposed read-only through loadingFlow.
     */
    val isLoading = MutableStateFlow(false)

    val loadingFlow = isLoading.asStateFlow()

    /**
     * No replay and one buffered slot, so a single event can be emitted without suspending while
     * late subscribers never receive past events. Each event is the picked theme's id, or null
     * when no theme could be had.
     */
    private val randomThemeEvents = MutableSharedFlow<String?>(
        replay = 0,
        extraBufferCapacity = 1
    )

    val randomThemeEventFlow = randomThemeEvents.asSharedFlow()

    /** The header's dice: ignored while a pick is already loading. */
    fun onDiceClicked() {
        if (!isLoading.value) loadRandomTheme()
    }

    fun loadRandomTheme(showToast: Boolean = true) {
        viewModelScope.launch {
            isLoading.value = true
            val theme = randomThemeRepository.getRandomTheme().getOrNull()
            isLoading.value = false
            randomThemeEvents.emit(theme?.id)
        }
    }
}
