/*
 * Drives theme search. onQueryChanged writes the query into queryState, and the collector started
 * in init runs performSearch for page 1 through collectLatest. loadMore asks for the following
 * page and appends it. performSearch trims the query, skips short ones, marks Loading or
 * isLoadingMore, calls the repository, and then replaces or merges the results. A failed first
 * page becomes Error, while a failed extra page only clears isLoadingMore.
 */
package com.miui.xiaomi.themess.presentation.search

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.theme.repository.ThemeRepository
import com.miui.xiaomi.themess.R
import app.result.Error as ErrorResult
import app.result.Loading
import app.result.Success as SuccessResult
import app.result.ResultState as UiResult
import search.SearchUiData

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val context: Context,
    private val themeRepository: ThemeRepository
) : ViewModel() {

    /**
     * Starts as an empty Success rather than Loading, so no spinner shows before any query.
     */
    val searchState = MutableStateFlow<UiResult<SearchUiData>>(SuccessResult(SearchUiData()))
    val searchStateFlow = searchState.asStateFlow()

    /**
     * A StateFlow drops a value equal to its current one, so setting the same query again starts
     * no new search.
     */
    private val queryState = MutableStateFlow("")

    init {
        viewModelScope.launch {
            observeSearch()
        }
    }

    /** Each new query cancels the search still running for the previous one. */
    private suspend fun observeSearch() {
        queryState.collectLatest { query -> performSearch(query, page = 1, append = false) }
    }

    /** Loads the page after [data]'s current one and appends it. */
    suspend fun loadMore(data: SearchUiData) {
        // Runs in the caller's coroutine, not in the queryState collector, so a new query does not
        // cancel it. Example: currentPage 2 with hasMore true asks for page 3.
        if (data.hasMore) performSearch(data.query, page = data.currentPage + 1, append = true)
    }

    private suspend fun performSearch(query: String, page: Int, append: Boolean) {
        val normalizedQuery = query.trim()
        // Queries shorter than two characters reset the results without searching
        if (normalizedQuery.length < 2) {
            searchState.value = SuccessResult(SearchUiData(query = query, hasSearched = false))
            return
        }

        // A first page replaces everything with Loading. An appended page keeps the current list
        // and only sets isLoadingMore, and only if the state is Success.
        if (!append) {
            searchState.value = Loading
        } else {
            (searchState.value as? SuccessResult<SearchUiData>)?.let { current ->
                searchState.value = SuccessResult(current.data.copy(isLoadingMore = true))
            }
        }

        themeRepository.searchThemes(
            page = page,
            query = normalizedQuery
        ).onSuccess { found ->
            val currentData = (searchState.value as? SuccessResult<SearchUiData>)?.data
            // Appending joins the old and new themes and keeps the first theme of each id, so a
            // theme repeated across pages shows once. If the state is no longer Success, the found
            // page stands alone.
            val mergedThemes = when {
                append && currentData != null -> {
                    (currentData.themes + found.themes).distinctBy { it.id }
                }

                else -> {
                    found.themes
                }
            }
            // Stores the page number the repository returned, not the one asked for, and does not
            // set isLoadingMore.
            searchState.value = SuccessResult(
                SearchUiData(
                    query = query,
                    themes = mergedThemes,
                    currentPage = found.page,
                    hasMore = found.hasMore,
                    hasSearched = true
                )
            )
        }.onFailure { error ->
            if (append) {
                (searchState.value as? SuccessResult<SearchUiData>)?.let { current ->
                    searchState.value = SuccessResult(current.data.copy(isLoadingMore = false))
                }
            } else {
                // Falls back to the search_error string when the exception has no message.
                searchState.value = ErrorResult(
                    error
                        .message
                        ?: context.getString(R.string.search_error)
                )
            }
        }

    }

    /**
     * Copies the raw query into the current Success state at once, so the shown query updates
     * before any search for it runs.
     */
    fun onQueryChanged(query: String) {

        (searchState.value as? SuccessResult<SearchUiData>)?.let { current ->
            searchState.value = SuccessResult(
                data = current.data.copy(
                    query = query
                )
            )
        }

        // This write is what the collector in observeSearch reacts to.
        queryState.value = query
    }
}
