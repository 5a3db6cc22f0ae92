/*
 * Fetches page 1 of the theme list with no category filter and publishes the outcome into
 * themesState, going from loading to either a success holding the page and its paging flags or an
 * error message.
 */
package allthemes

import app.result.Error as ErrorResult
import app.result.Loading as LoadingResult
import app.result.Success as SuccessResult
import com.miui.xiaomi.themess.R
import com.miui.xiaomi.themess.presentation.home.AllThemesViewModel

// Loads the first page of all themes, without a category filter.
internal suspend fun AllThemesViewModel.loadAllThemes() {
    // Set before the suspending request, so observers see loading while it runs.
    themesState.value = LoadingResult

    // A null exception message falls back to the localized home error string.
    themeRepository.getThemesPageByCategory(page = 1, category = null)
        .onSuccess { result ->
            themesState.value = SuccessResult(
                AllThemesUiData(
                    themes = result.themes,
                    currentPage = result.page,
                    hasMore = result.hasMore,
                    isLoadingMore = false
                )
            )
        }
        .onFailure { exception ->
            themesState.value = ErrorResult(
                exception.message ?: context.getString(R.string.home_error_message)
            )
        }
}
