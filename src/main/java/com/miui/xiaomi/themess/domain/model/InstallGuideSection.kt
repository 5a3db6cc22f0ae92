/*
 * One titled guide section with ordered steps; the paragraphs list defaults to empty.
 */
package com.miui.xiaomi.themess.domain.model

data class InstallGuideSection(
    val title: String,
    val steps: List<String>,
    val paragraphs: List<String> = emptyList(),
)
