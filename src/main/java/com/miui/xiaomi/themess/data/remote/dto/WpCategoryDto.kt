/*
 * Moshi model for one category object from the remote API, with a numeric id and an item count.
 */
package com.miui.xiaomi.themess.data.remote.dto

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = false)
data class WpCategoryDto(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "slug")
    val slug: String,
    @Json(name = "count")
    val count: Int
)
