/*
 * Fetches the next page of themes and appends it to the success state, setting the loading flag
 * first and clearing it on either outcome.
 */
package allthemes

import app.result.Success as SuccessResult
import com.miui.xiaomi.themess.presentation.home.AllThemesViewModel

suspend fun AllThemesViewModel.loadNextPage(uiState: SuccessResult<AllThemesUiData>) {
    val currentUiState = uiState.data
    // The flag is set before the request so the UI can show loading; for example, currentPage 2
    // requests page 3.
    themesState.value = SuccessResult(currentUiState.withLoadingMore(true))
    themeRepository.getThemesPageByCategory(
        page = currentUiState.currentPage + 1,
        category = null,
    ).onSuccess { page ->
        // Append to whatever is shown now; skip if the screen left the success state meanwhile
        val latestUiState = themesState.value as? SuccessResult<AllThemesUiData> ?: return@onSuccess
        val existingThemes = latestUiState.data.themes
        val newThemes = page.themes
        val mergedThemes = existingThemes + newThemes

        themesState.value = SuccessResult(
            AllThemesUiData(mergedThemes, page.page, page.hasMore, false)
        )
    }.onFailure {
        // On failure the shown themes are kept and only the loading flag is cleared, and only if
        // the state is still a success.
        val latestUiState = themesState.value
        if (latestUiState is SuccessResult) {
            themesState.value = SuccessResult(latestUiState.data.withLoadingMore(false))
        }
    }
}
