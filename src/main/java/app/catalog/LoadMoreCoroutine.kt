/*
 * Fetches the next page for the view model's category, setting isLoadingMore while the request
 * runs and clearing it when the request ends.
 */
package app.catalog

import app.result.Success as SuccessResult
import com.miui.xiaomi.themess.presentation.categories.CategoryThemesViewModel

// Loads the page after the one in the given state and appends its themes to the current list
internal suspend fun CategoryThemesViewModel.loadMoreCoroutine(state: SuccessResult<CategoryThemesUiData>) {
        val currentState = _uiState.value
        if (currentState is SuccessResult) {
            _uiState.value = SuccessResult(currentState.data.copy(isLoadingMore = true))
        }

        // The page number comes from the passed state, not the live one: currentPage 2 requests
        // page 3.
        val nextPage = state.data.currentPage + 1
        val result = themeRepository.getThemesPageByCategory(
            page = nextPage,
            category = categoryId
        )

        result.onSuccess { newPage ->
            val current = _uiState.value
            // New themes go after the list held when the result arrives; a non-success state drops
            // the page.
            if (current is SuccessResult) {
                val combinedThemes = current.data.themes + newPage.themes
                _uiState.value = SuccessResult(
                    CategoryThemesUiData(
                        themes = combinedThemes,
                        currentPage = newPage.page,
                        hasMore = newPage.hasMore,
                        isLoadingMore = false
                    )
                )
            }
        }

        // Failure only clears the flag and publishes no error state.
        result.onFailure { _ ->
            val current = _uiState.value
            if (current is SuccessResult) {
                _uiState.value = SuccessResult(current.data.copy(isLoadingMore = false))
            }
        }
}
