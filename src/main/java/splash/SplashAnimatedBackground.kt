/*
 * Draws a full-screen backdrop of four soft radial-gradient orbs that drift and pulse without end.
 * SplashAnimatedBackground fills the screen with the theme background and hosts
 * SplashGradientOrbs, which needs a BoxScope because three orbs align to corners. One infinite
 * transition drives three drift values and one pulse value, and each orb mixes them into its
 * offset and alpha, so the orbs move out of step on a shared clock.
 */
@file:JvmName("SplashAnimatedBackgroundKt")

package splash

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Fixed colors for the two top orbs; the two bottom orbs take theme colors instead.
 */
val OrbColorOne = Color(0xFF1565C0)
val OrbColorTwo = Color(0xFF4FC3F7)

/**
 * Full-screen gradient orbs under splash content.
 * Uses FastOutSlowIn easing and continuous infinite transitions.
 */
@Composable
fun SplashAnimatedBackground(modifier: Modifier = Modifier) {
    // The Box is sized before the background is set, so the background covers the whole screen;
    // TopStart is where the first orb sits, since it has no align call.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart,
    ) {
        SplashGradientOrbs()
    }
}

@Composable
fun BoxScope.SplashGradientOrbs() {
    // All four values share this transition, so they start together and stop when it leaves
    // composition.
    val transition = rememberInfiniteTransition(label = "splash_bg")

    // Swings from -0.15 to 0.2 over 4.2 s, then back again because of Reverse.
    val drift1 = transition.animateFloat(
        initialValue = -0.15f,
        targetValue = 0.2f,
        animationSpec = infiniteRepeatable(
            animation = tween(4200, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "drift_a",
    )
    val drift2 = transition.animateFloat(
        initialValue = 0.18f,
        targetValue = -0.22f,
        animationSpec = infiniteRepeatable(
            animation = tween(5200, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "drift_b",
    )
    // Ramps linearly from 0 to 1 over 9 s, then jumps back to 0 because of Restart, so orbs using
    // it snap back at each wrap.
    val drift3 = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(9000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "drift_c",
    )
    // Base alpha from 0.14 to 0.32; each orb scales it down by its own factor.
    val pulse = transition.animateFloat(
        initialValue = 0.14f,
        targetValue = 0.32f,
        animationSpec = infiniteRepeatable(
            animation = tween(2800, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "pulse",
    )

    // The x offset runs from -108 dp (drift1 -0.15) to -66 dp (drift1 0.2), and y runs from 54.4
    // dp (drift2 0.18) to 22.4 dp (drift2 -0.22).
    Box(
        modifier = Modifier
            .size(320.dp)
            .offset(
                x = (drift1.value * 120f - 90f).dp,
                y = (drift2.value * 80f + 40f).dp,
            )
            .background(
                Brush.radialGradient(
                    colors = listOf(
                        OrbColorOne.copy(alpha = pulse.value),
                        Color.Transparent,
                    ),
                ),
            ),
    )

    // align comes before offset, so the offset moves the orb from the TopEnd corner; x runs from
    // 68 dp to 28 dp, pushing it past the right edge.
    Box(
        modifier = Modifier
            .size(280.dp)
            .align(Alignment.TopEnd)
            .offset(
                x = (50f + drift2.value * 100f).dp,
                y = (120f + drift1.value * 60f).dp,
            )
            .background(
                Brush.radialGradient(
                    colors = listOf(
                        OrbColorTwo.copy(alpha = pulse.value * 0.9f),
                        Color.Transparent,
                    ),
                ),
            ),
    )

    // y runs from -46.5 dp to -78 dp as drift1 goes from -0.15 to 0.2; alpha peaks at 0.32 × 0.55
    // = 0.176.
    Box(
        modifier = Modifier
            .size(360.dp)
            .align(Alignment.BottomStart)
            .offset(
                x = (-40f + drift3.value * 80f).dp,
                y = (-60f - drift1.value * 90f).dp,
            )
            .background(
                Brush.radialGradient(
                    colors = listOf(
                        MaterialTheme.colorScheme.primary.copy(alpha = pulse.value * 0.55f),
                        Color.Transparent,
                    ),
                ),
            ),
    )

    // At each drift3 restart, y jumps from 20 dp back to -30 dp; alpha peaks at 0.144.
    Box(
        modifier = Modifier
            .size(240.dp)
            .align(Alignment.BottomEnd)
            .offset(
                x = (20f - drift2.value * 70f).dp,
                y = (-30f + drift3.value * 50f).dp,
            )
            .background(
                Brush.radialGradient(
                    colors = listOf(
                        MaterialTheme.colorScheme.secondary.copy(alpha = pulse.value * 0.45f),
                        Color.Transparent,
                    ),
                ),
            ),
    )
}
