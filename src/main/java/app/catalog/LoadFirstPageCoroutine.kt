/*
 * Publishes Loading for the view model's category, fetches page one, then replaces the state with
 * either that page or an error message.
 */
package app.catalog

import app.result.Error as ErrorResult
import app.result.Loading
import app.result.Success as SuccessResult
import com.miui.xiaomi.themess.R
import com.miui.xiaomi.themess.presentation.categories.CategoryThemesViewModel

// Loads the first page of the category's themes, replacing the current state
internal suspend fun CategoryThemesViewModel.loadFirstPageCoroutine() {
    _uiState.value = Loading

    // Page 1 is passed explicitly, so any themes loaded before this call are dropped rather than
    // merged.
    val result = themeRepository.getThemesPageByCategory(page = 1, category = categoryId)

    result.onSuccess { page ->
        _uiState.value = SuccessResult(
            CategoryThemesUiData(
                themes = page.themes,
                currentPage = page.page,
                hasMore = page.hasMore,
                isLoadingMore = false
            )
        )
    }

    // A null exception message falls back to the localized unknown-error string.
    result.onFailure { error ->
        _uiState.value = ErrorResult(
            message = error.message ?: context.getString(R.string.error_unknown)
        )
    }
}
