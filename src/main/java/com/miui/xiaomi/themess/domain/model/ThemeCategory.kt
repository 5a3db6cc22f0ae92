/*
 * A theme category with an id, display name, slug and theme count.
 */
package com.miui.xiaomi.themess.domain.model

data class ThemeCategory(
    val id: String,
    val name: String,
    val slug: String,
    val themeCount: Int,
)
