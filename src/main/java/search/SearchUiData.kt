package search

import com.miui.xiaomi.themess.domain.model.Theme

/** What the search screen shows: the typed query and the results found so far. */
data class SearchUiData(
    val query: String = "",
    val themes: List<Theme> = emptyList(),
    val currentPage: Int = 1,
    val hasMore: Boolean = false,
    val hasSearched: Boolean = false,
    val isLoadingMore: Boolean = false,
)
