/*
 * Immutable snapshot of one theme's detail screen content together with its related themes.
 */
package app.theme.detail

import com.miui.xiaomi.themess.domain.model.Theme

data class ThemeDetailUiData(
    val theme: Theme,
    val isDownloading: Boolean,
    val isFavorite: Boolean,
    val relatedThemes: List<Theme>
)
