package com.miui.xiaomi.themess.presentation.home

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import app.theme.repository.ThemeRepository2

@HiltViewModel
class RandomThemeViewModel @Inject constructor(
    private val randomThemeRepository: ThemeRepository2
) : ViewModel() {

    /**
     * Stays false until a request toggles it; exposed read-only through loadingFlow.
     */
    private val isLoading = MutableStateFlow(false)

    val loadingFlow = isLoading.asStateFlow()

    /**
     * No replay and one buffered slot, so a single event can be emitted without suspending while
     * late subscribers never receive past events.
     */
    private val randomThemeEvents = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1
    )

    val randomThemeEventFlow = randomThemeEvents.asSharedFlow()
}
