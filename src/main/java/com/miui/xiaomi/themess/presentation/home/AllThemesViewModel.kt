/*
 * Publishes the all-themes list as a ResultState. init launches loadAllThemes and loadMore
 * launches loadNextPage with the current Success state, both in viewModelScope. The view model
 * keeps its context, repository and mutable state internal, so other code in the same module can
 * reach them.
 */
package com.miui.xiaomi.themess.presentation.home

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.theme.repository.ThemeRepository
import allthemes.AllThemesUiData
import allthemes.loadAllThemes
import allthemes.loadNextPage
import app.result.Loading
import app.result.ResultState
import app.result.Success

@HiltViewModel
class AllThemesViewModel @Inject constructor(
    internal val context: Context,
    internal val themeRepository: ThemeRepository
) : ViewModel() {

    /**
     * Starts as Loading, and loadMore does nothing until it becomes Success.
     */
    internal val themesState = MutableStateFlow<ResultState<AllThemesUiData>>(Loading)
    val themesStateFlow = themesState.asStateFlow()

    init {

        viewModelScope.launch {

            loadAllThemes()

        }
    }

    /**
     * Asks for the next page when the list shows data, more pages exist and none is loading.
     */
    fun loadMore() {
        val state = themesState.value as? Success<AllThemesUiData> ?: return
        // Example: hasMore true with isLoadingMore false asks for a page, while a false hasMore or
        // a true isLoadingMore returns at once.
        if (!state.data.hasMore || state.data.isLoadingMore) return
        viewModelScope.launch { loadNextPage(state) }
    }
}
