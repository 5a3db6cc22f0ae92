/*
 * Room row for one featured theme; themeId is the key, so each theme is listed at most once, with
 * its position.
 */
package com.miui.xiaomi.themess.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "featured_themes")
data class FeaturedThemeEntity(
    @PrimaryKey val themeId: String,
    val position: Int
)
