package com.miui.xiaomi.themess.data.remote.dto

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonName

/**
 * Only id and linkType may be absent from the payload; title, featuredImageUrl, metaData and
 * downloadLink have no defaults and must be present.
 */
@JsonClassAnnotation(generateAdapter = false)
data class ThemeDto(
    @JsonName(name = "id")
    val id: String? = null,
    @JsonName(name = "title")
    val title: String,
    @JsonName(name = "featured_image_url")
    val featuredImageUrl: String,
    @JsonName(name = "meta_data")
    val metaData: ThemeMetaDataDto,
    @JsonName(name = "download_link")
    val downloadLink: String,
    @JsonName(name = "link_type")
    val linkType: String? = null
)
