/*
 * Raises the animatable to 1 over 280 ms with fast-out-slow-in easing, suspending until it gets
 * there or is cancelled.
 */
package splash

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

suspend fun FadeInAnimation(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.animateTo(1f, tween(durationMillis = 280, easing = FastOutSlowInEasing))
}
