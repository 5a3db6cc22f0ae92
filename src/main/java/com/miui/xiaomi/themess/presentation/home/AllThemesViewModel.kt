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
class AllThemesViewModel @Inject constructor(
    private val context: Context,
    private val themeRepository: ThemeRepositoryImpl
) : ViewModel() {

    /**
     * Starts as Loading until the launched load in init replaces it.
     */
    private val themesState = MutableStateFlow<UiResult>(Loading)
    val themesStateFlow = themesState.asStateFlow()

    init {

        // Runs once per ViewModel instance; the load is cancelled if the ViewModel is cleared
        // first.
        viewModelScope.launch {

            loadAllThemes()

        }
    }
}
