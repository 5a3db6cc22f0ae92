/*
 * Slides the title and then the subtitle back to a zero offset, 120 ms apart, and returns only
 * after both slides have ended.
 */
package splash

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun BrandingEffect(
    titleAnimatable: Animatable<Float, AnimationVector1D>,
    subtitleAnimatable: Animatable<Float, AnimationVector1D>
) {
    coroutineScope {
        launch {
            titleAnimatable.animateTo(
                0f,
                tween(durationMillis = 520, easing = CubicBezierEasing(0.22f, 1f, 0.36f, 1f))
            )
        }
        // The title runs in a child coroutine, so this delay starts the subtitle 120 ms later. The
        // subtitle ends at 580 ms, after the title's 520 ms.
        delay(120L)
        subtitleAnimatable.animateTo(
            0f,
            tween(durationMillis = 460, easing = CubicBezierEasing(0.22f, 1f, 0.36f, 1f))
        )
    }
}
