/*
 * Holds an install guide's title, intro text, ordered sections, image URLs and update text.
 */
package com.miui.xiaomi.themess.domain.model

data class InstallGuide(
    val title: String,
    val intro: String,
    val sections: List<InstallGuideSection>,
    val imageUrls: List<String>,
    val updatedAt: String,
)
