/*
 * One install guide section: a required title plus step and paragraph lists, each empty by
 * default.
 */
package com.miui.xiaomi.themess.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstallGuideSectionDto(
    val title: String,
    val steps: List<String> = emptyList(),
    val paragraphs: List<String> = emptyList()
)
