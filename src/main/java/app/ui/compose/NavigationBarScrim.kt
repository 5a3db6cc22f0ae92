package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Fills the bottom navigation bar inset with a solid [color]. Draws nothing when the bottom
 * inset is 0dp.
 */
@Composable
@JvmName("NavigationBarInsetFill")
fun NavigationBarInsetFill(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.background,
) {
    val navBarBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // Gesture navigation or edge cases with no bottom inset give 0dp, and an empty box is skipped.
    if (navBarBottom <= 0.dp) return
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(navBarBottom)
            .background(color),
    )
}

/**
 * Vertical gradient covering the bottom navigation bar inset plus [height] above it, fading from
 * a transparent [MaterialTheme.colorScheme.background] to a nearly opaque one. Draws nothing when
 * the bottom inset is 0dp.
 */
@Composable
@JvmName("NavigationBarScrim")
fun NavigationBarScrim(
    height: Dp = 28.dp,
    modifier: Modifier = Modifier,
) {
    val navBarBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    if (navBarBottom <= 0.dp) return
    val bg = MaterialTheme.colorScheme.background
    val mid = MaterialTheme.colorScheme.surface
    // Fades from fully transparent at the top, through the surface colour at 88% near mid height,
    // to background at 97% at the bottom.
    val scrimBrush = Brush.verticalGradient(
        0f to bg.copy(alpha = 0f),
        0.45f to mid.copy(alpha = 0.88f),
        1f to bg.copy(alpha = 0.97f),
    )
    // Taller than the inset by height, so with the default 28dp over a 48dp inset the gradient
    // spans 76dp.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(navBarBottom + height)
            .background(scrimBrush),
    )
}
