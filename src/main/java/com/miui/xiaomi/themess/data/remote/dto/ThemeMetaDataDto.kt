package com.miui.xiaomi.themess.data.remote.dto

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonName

/**
 * All three fields are kept as strings as received, so sizes and counts are not parsed into
 * numbers here.
 */
@JsonClassAnnotation(generateAdapter = false)
data class ThemeMetaDataDto(
    @JsonName(name = "file_size")
    val fileSize: String,
    @JsonName(name = "compatibility")
    val compatibility: String,
    @JsonName(name = "download_count")
    val downloadCount: String
)
