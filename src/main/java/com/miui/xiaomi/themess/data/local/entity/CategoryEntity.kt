/*
 * Room row for one category, keyed by id, storing its theme count and the time it was cached.
 */
package com.miui.xiaomi.themess.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "categories")
data class CategoryEntity(
    @PrimaryKey val id: String,
    val name: String,
    val slug: String,
    val themeCount: Int,
    val cachedAt: Long
)
