/*
 * Does the same fade to 1 over a longer 420 ms, suspending the caller until the value reaches 1 or
 * the coroutine is cancelled.
 */
package splash

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

suspend fun SlowFadeInAnimation(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.animateTo(1f, tween(durationMillis = 420, easing = FastOutSlowInEasing))
}
