/*
 * One page of themes with its page number and whether more pages follow.
 */
package com.miui.xiaomi.themess.domain.model

data class ThemesPage(
    val themes: List<Theme>,
    val page: Int,
    val hasMore: Boolean,
)
