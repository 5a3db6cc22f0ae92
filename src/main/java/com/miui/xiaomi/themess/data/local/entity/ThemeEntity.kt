/*
 * Room row for one theme, keyed by id; fileSize, compatibility and downloadCount are kept as
 * strings rather than numbers, alongside the download link, its link type and the cache time.
 */
package com.miui.xiaomi.themess.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "themes")
data class ThemeEntity(
    @PrimaryKey val id: String,
    val title: String,
    val featuredImageUrl: String,
    val fileSize: String,
    val compatibility: String,
    val downloadCount: String,
    val downloadLink: String,
    val linkType: String,
    val cachedAt: Long
)
