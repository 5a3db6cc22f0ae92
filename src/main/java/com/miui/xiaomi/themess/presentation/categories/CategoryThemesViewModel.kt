package com.miui.xiaomi.themess.presentation.categories

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.theme.repository.ThemeRepositoryImpl
import state.UiState
import state.load

@HiltViewModel
class CategoryThemesViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    savedStateHandle: SavedStateHandle,
    private val themeRepository: ThemeRepositoryImpl,
) : ViewModel() {

    /**
     * Navigation must supply categoryId; a missing argument throws here and the ViewModel is never
     * built.
     */
    val categoryId: String = checkNotNull(savedStateHandle["categoryId"])
    /**
     * The name arrives URI-encoded as a route argument, so it is decoded before display.
     */
    val categoryName: String = Uri.decode(checkNotNull(savedStateHandle["categoryName"]))

    private val rawUiState = MutableStateFlow<UiState<List<ThemeCardUi>>>(UiState.Loading)

    val uiStateFlow = rawUiState.asStateFlow()

    init {
        viewModelScope.launch {
            rawUiState.load {
                // Themes are mapped to card models inside load, so a mapping failure is handled
                // like a fetch failure.
                themeRepository.getCategoryThemes(categoryId).map { theme -> theme.toThemeCardUi() }
            }
        }
    }
}
