/*
 * Moshi model for one page of themes returned by the server, holding the theme list together with
 * its paging counters.
 */
package com.miui.xiaomi.themess.data.remote.dto

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Defaults fill any missing key: an empty list, page 1, 18 per page, zero totals and hasMore
 * false.
 */
@JsonClass(generateAdapter = false)
data class ThemesPageDto(
    @Json(name = "themes")
    val themes: List<ThemeDto> = emptyList(),
    @Json(name = "page")
    val page: Int = 1,
    @Json(name = "per_page")
    val perPage: Int = 18,
    @Json(name = "total")
    val total: Int = 0,
    @Json(name = "total_pages")
    val totalPages: Int = 0,
    @Json(name = "has_more")
    val hasMore: Boolean = false
)
