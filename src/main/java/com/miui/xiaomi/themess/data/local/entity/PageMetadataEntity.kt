/*
 * Room row for per-page cache state, stored under a string cacheKey with page number, optional
 * categoryId, hasMore flag and cache time.
 */
package com.miui.xiaomi.themess.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "page_metadata")
data class PageMetadataEntity(
    @PrimaryKey val cacheKey: String,
    val page: Int,
    val categoryId: String?,
    val hasMore: Boolean,
    val cachedAt: Long
)
