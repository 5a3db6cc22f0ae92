/*
 * Moshi shape of one category from the remote JSON, with theme_count mapped to themeCount.
 */
package com.miui.xiaomi.themess.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No codegen adapter is generated for this class, so Moshi must build its adapter another way,
 * such as through reflection.
 */
@JsonClass(generateAdapter = false)
data class CategoryDto(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "slug") val slug: String,
    @Json(name = "theme_count") val themeCount: Int
)
