/*
 * Moshi model for a theme's meta_data object. All three values arrive as strings, including the
 * size and the download count.
 */
package com.miui.xiaomi.themess.data.remote.dto

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = false)
data class ThemeMetaDataDto(
    @Json(name = "file_size")
    val fileSize: String,
    @Json(name = "compatibility")
    val compatibility: String,
    @Json(name = "download_count")
    val downloadCount: String
)
