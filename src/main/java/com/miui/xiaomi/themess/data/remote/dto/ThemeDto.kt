/*
 * Moshi model for one theme entry in the remote JSON. It maps snake_case keys onto properties and
 * nests a ThemeMetaDataDto.
 */
package com.miui.xiaomi.themess.data.remote.dto

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Codegen is off, so Moshi parses this class reflectively. A missing id or linkType falls back to
 * null, while a missing or null value in any other field fails parsing.
 */
@JsonClass(generateAdapter = false)
data class ThemeDto(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "title")
    val title: String,
    @Json(name = "featured_image_url")
    val featuredImageUrl: String,
    @Json(name = "meta_data")
    val metaData: ThemeMetaDataDto,
    @Json(name = "download_link")
    val downloadLink: String,
    @Json(name = "link_type")
    val linkType: String? = null
)
