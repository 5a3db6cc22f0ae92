/*
 * Display metadata for a theme, with size, compatibility and download count all kept as strings.
 */
package com.miui.xiaomi.themess.domain.model

data class ThemeMetaData(
    val fileSize: String,
    val compatibility: String,
    val downloadCount: String,
)
