package com.miui.xiaomi.themess.data.remote.dto

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonName

/**
 * Each field falls back to its default when missing, so an empty object reads as page 1 with 18
 * per page, no themes and hasMore false.
 */
@JsonClassAnnotation(generateAdapter = false)
data class ThemesPageDto(
    @JsonName(name = "themes")
    val themes: List<ThemeDto> = emptyList(),
    @JsonName(name = "page")
    val page: Int = 1,
    @JsonName(name = "per_page")
    val perPage: Int = 18,
    @JsonName(name = "total")
    val total: Int = 0,
    @JsonName(name = "total_pages")
    val totalPages: Int = 0,
    @JsonName(name = "has_more")
    val hasMore: Boolean = false
)
