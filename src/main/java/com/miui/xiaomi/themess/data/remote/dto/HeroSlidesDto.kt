/*
 * Moshi wrapper for the themes shown as hero slides; themes defaults to an empty list.
 */
package com.miui.xiaomi.themess.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class HeroSlidesDto(
    @Json(name = "themes") val themes: List<ThemeDto> = emptyList()
)
