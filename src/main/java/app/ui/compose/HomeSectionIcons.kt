/*
 * Shows a drawable that pulses forever, scaling between 0.92 and 1.06 of its size, driven by an
 * infinite transition and applied in a graphics layer.
 */
@file:JvmName("HomeSectionIcons")

package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource

@Composable
fun HomeSectionAnimatedIcon(
    @DrawableRes iconRes: Int,
    modifier: Modifier
) {
    val transition = rememberInfiniteTransition(label = "section_icon")
    // Reverse mode runs 0.92 to 1.06 over 1400 ms and then back, so one full pulse takes 2800 ms.
    val scale by transition.animateFloat(
        initialValue = 0.92f,
        targetValue = 1.06f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1400, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "section_icon_scale"
    )

    Image(
        painter = painterResource(id = iconRes),
        contentDescription = null,
        modifier = modifier.graphicsLayer {
            // Both axes use the same value, so the icon keeps its proportions while it pulses.
            scaleX = scale
            scaleY = scale
        }
    )
}
