package allthemes

import app.result.ErrorResult
import app.result.LoadingResult
import app.result.SuccessResult
import com.miui.xiaomi.themess.presentation.home.AllThemesViewModel

// Loads the first page of all themes, without a category filter.
internal suspend fun AllThemesViewModel.loadAllThemes() {
    // Set loading first so the screen shows the spinner instead of the old list or error while the
    // request runs.
    themesState.value = LoadingResult

    // Page 1 with a null category means a fresh, unfiltered list, so isAppending is false and the
    // result replaces any earlier pages.
    themeRepository.fetchThemesPage(page = 1, categoryId = null)
        .onSuccess { result ->
            themesState.value = SuccessResult(
                AllThemesUiData(
                    themes = result.themes,
                    page = result.page,
                    hasMore = result.hasMore,
                    isAppending = false
                )
            )
        }
        .onFailure { exception ->
            themesState.value = ErrorResult(
                exception.message ?: context.getString(R.string.home_error_message)
            )
        }
}
