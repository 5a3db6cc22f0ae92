/*
 * Backs a screen of themes in one category, reading the category id and name from navigation
 * arguments and publishing paged results through a state flow that starts as Loading. The first
 * page is requested at creation. Later pages are requested only from a Success state, and the page
 * fetches themselves are done by loadFirstPageCoroutine and loadMoreCoroutine.
 */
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
import app.theme.repository.ThemeRepository
import app.catalog.CategoryThemesUiData
import app.catalog.loadFirstPageCoroutine
import app.catalog.loadMoreCoroutine
import app.result.Loading
import app.result.ResultState as UiState
import app.result.Success

@HiltViewModel
class CategoryThemesViewModel @Inject constructor(
    @ApplicationContext internal val context: Context,
    savedStateHandle: SavedStateHandle,
    internal val themeRepository: ThemeRepository,
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException during construction if the argument is absent.
     */
    val categoryId: String = checkNotNull(savedStateHandle["categoryId"])
    /**
     * Uri.decode turns percent escapes back into characters, so "Dark%20Mode" is shown as "Dark
     * Mode".
     */
    val categoryName: String = Uri.decode(checkNotNull(savedStateHandle["categoryName"]))

    internal val _uiState = MutableStateFlow<UiState<CategoryThemesUiData>>(Loading)

    val uiStateFlow = _uiState.asStateFlow()

    init {
        loadFirstPage()
    }

    /** Loads page 1 again, replacing what is shown; the retry button calls it after an error. */
    fun loadFirstPage() {
        viewModelScope.launch {
            loadFirstPageCoroutine()
        }
    }

    /** Asks for the next page when the grid shows data, more pages exist and none is loading. */
    fun loadMore() {
        // Loading or error states return here, so paging cannot start before a first page has
        // succeeded; the Success snapshot taken here is what loadMoreCoroutine receives.
        val state = _uiState.value as? Success<CategoryThemesUiData> ?: return
        if (!state.data.hasMore || state.data.isLoadingMore) return
        viewModelScope.launch {
            loadMoreCoroutine(state)
        }
    }
}
