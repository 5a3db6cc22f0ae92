package com.miui.xiaomi.themess.data.remote.dto

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonName

/**
 * All fields lack defaults, so every category object must carry id, name, slug and count.
 */
@JsonClassAnnotation(generateAdapter = false)
data class WpCategoryDto(
    @JsonName(name = "id")
    val id: Int,
    @JsonName(name = "name")
    val name: String,
    @JsonName(name = "slug")
    val slug: String,
    @JsonName(name = "count")
    val count: Int
)
