/*
 * Describes one downloadable theme with its image, metadata and download link; the link type
 * defaults to DIRECT.
 */
package com.miui.xiaomi.themess.domain.model

data class Theme(
    val id: String,
    val title: String,
    val featuredImageUrl: String,
    val metaData: ThemeMetaData,
    val downloadLink: String,
    val linkType: ThemeLinkType = ThemeLinkType.DIRECT,
)
