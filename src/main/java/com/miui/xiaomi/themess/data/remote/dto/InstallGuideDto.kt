/*
 * Moshi shape of an install guide, with a generated adapter; title and intro are required, while
 * sections, image_urls and updated_at fall back to empty values when absent.
 */
package com.miui.xiaomi.themess.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstallGuideDto(
    val title: String,
    val intro: String,
    val sections: List<InstallGuideSectionDto> = emptyList(),
    @Json(name = "image_urls") val imageUrls: List<String> = emptyList(),
    @Json(name = "updated_at") val updatedAt: String = ""
)
