/*
 * Draws content in a box clipped to a shape, filled with a three-color linear gradient and
 * outlined in that same shape. The colors are read from ThemeColorsLocal, so the result follows
 * the enclosing theme provider.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import ui.theme.AppShapes
import ui.theme.SpacingDp
import ui.theme.ThemeColorsLocal

@Composable
@JvmName("GlassSurface")
fun GlassSurface(
    modifier: Modifier,
    shape: Shape = AppShapes.mediumShape,
    borderWidth: Dp = SpacingDp.borderWidth,
    content: @Composable () -> Unit
) {
    val colors = ThemeColorsLocal.current
    // With no offsets given, the gradient runs from the top-left to the bottom-right of the box,
    // going from surface through surfaceLight to highlight.
    val gradient = Brush.linearGradient(
        colors = listOf(
            colors.surface,
            colors.surfaceLight,
            colors.highlight,
        )
    )
    // clip comes before background so the gradient stays inside the shape, and border comes last
    // so it is drawn over the fill.
    Box(
        modifier = modifier
            .clip(shape)
            .background(brush = gradient)
            .border(width = borderWidth, color = colors.border, shape = shape)
    ) {
        content()
    }
}
