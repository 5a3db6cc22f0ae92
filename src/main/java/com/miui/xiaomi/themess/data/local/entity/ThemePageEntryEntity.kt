/*
 * Room row linking a theme to a page of a category listing, with its position on that page.
 */
package com.miui.xiaomi.themess.data.local.entity

import androidx.room.Entity

/**
 * With this composite key, a theme can recur across pages or categories but only once for a given
 * categoryKey and page.
 */
@Entity(
    tableName = "theme_page_entries",
    primaryKeys = ["categoryKey", "page", "themeId"]
)
data class ThemePageEntryEntity(
    val categoryKey: String,
    val page: Int,
    val themeId: String,
    val position: Int
)
