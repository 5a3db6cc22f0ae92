/*
 * Groups the four glass surface colours, built as a light and a dark set.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

data class GlassColors(
    val surface: Color,
    val surfaceLight: Color,
    val border: Color,
    val highlight: Color,
)
