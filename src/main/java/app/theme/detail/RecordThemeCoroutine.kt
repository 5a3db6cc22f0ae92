/*
 * Toggles the current theme in favoritesStore, and does nothing when there is no current theme.
 */
package app.theme.detail

import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel

suspend fun ThemeDetailViewModel.recordThemeCoroutine() {
    ThemeDetailViewModel.getCurrentTheme(this)?.let { favoritesStore.toggleFavorites(it) }
}
