package com.miui.xiaomi.themess.data.local

import json.JsonClassMeta

/**
 * No adapter is generated; serialization has to be handled elsewhere.
 */
@JsonClassMeta(generateAdapter = false)
data class FavoriteThemeSnapshot(
    val id: String,
    val title: String,
    val featuredImageUrl: String,
    val fileSize: String,
    val compatibility: String,
    val downloadCount: String,
    val downloadLink: String,
    val linkType: String,
)
