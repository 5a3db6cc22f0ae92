/*
 * Holds a favourite theme as flat strings plus a creation time, in a form Moshi can serialise.
 * toTheme rebuilds the domain Theme by grouping size, compatibility and download count into
 * ThemeMetaData and by turning linkType back into a link type with toStoredThemeLinkType.
 */
package com.miui.xiaomi.themess.data.local

import com.miui.xiaomi.themess.domain.model.Theme
import com.miui.xiaomi.themess.domain.model.ThemeMetaData
import com.miui.xiaomi.themess.domain.model.toStoredThemeLinkType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class FavoriteThemeSnapshot(
    val id: String,
    val title: String,
    val featuredImageUrl: String,
    val fileSize: String,
    val compatibility: String,
    val downloadCount: String,
    val downloadLink: String,
    val linkType: String,
    val createdAtEpochMs: Long = System.currentTimeMillis(),
) {
    fun toTheme(): Theme = Theme(id, title, featuredImageUrl, ThemeMetaData(fileSize, compatibility, downloadCount), downloadLink, linkType.toStoredThemeLinkType())
}
