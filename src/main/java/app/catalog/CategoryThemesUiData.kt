/*
 * Holds one snapshot of a category's loaded themes and paging flags.
 */
package app.catalog

import com.miui.xiaomi.themess.domain.model.Theme

data class CategoryThemesUiData(
    val themes: List<Theme>,
    val currentPage: Int,
    val hasMore: Boolean,
    val isLoadingMore: Boolean
)
