/*
 * Loads the theme named by the view model's themeId and publishes it through uiState as Loading,
 * then as Error or Success. A theme missing from the repository is looked up among the favorites.
 * If neither source has it, a localized not-found message is published.
 */
package app.theme.detail

import app.result.Error as ErrorResult
import app.result.Loading as LoadingResult
import app.result.Success as SuccessResult
import com.miui.xiaomi.themess.R
import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel

class ThemeDetailLoader(
    private val viewModel: ThemeDetailViewModel
) {
    suspend fun load() {
        // Loading is set first, so the screen shows progress while the lookups suspend.
        viewModel.uiState.value = LoadingResult
        val theme = viewModel.themeRepository.getThemeById(viewModel.themeId)
            ?: viewModel.favoritesStore.findFavorite(viewModel.themeId)
        if (theme == null) {
            val message = viewModel.context.getString(
                R.string.error_theme_not_found
            )
            viewModel.uiState.value = ErrorResult(message)
            return
        }
        val relatedThemes = viewModel.themeRepository.findSimilarThemes(theme, 8)
        // isDownloading always starts false here, and isFavorite is true only when the favorites
        // store finds the id. A theme that came from the repository can therefore still be marked
        // as a favorite.
        viewModel.uiState.value = SuccessResult(
            ThemeDetailUiData(
                theme = theme,
                isDownloading = false,
                isFavorite = viewModel.favoritesStore.findFavorite(viewModel.themeId) != null,
                relatedThemes = relatedThemes
            )
        )
    }
}
