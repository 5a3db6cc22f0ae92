/*
 * Holds one snapshot of the paged theme list, and withLoadingMore copies it with only the loading
 * flag changed.
 */
package allthemes

import com.miui.xiaomi.themess.domain.model.Theme

data class AllThemesUiData(
    val themes: List<Theme>,
    val currentPage: Int,
    val hasMore: Boolean,
    val isLoadingMore: Boolean,
) {
    fun withLoadingMore(isLoadingMore: Boolean): AllThemesUiData {
        return copy(isLoadingMore = isLoadingMore)
    }
}
