/*
 * Animates the orb alpha from its current value to 1 over 300 ms with FastOutSlowIn easing,
 * suspending until the animation ends.
 */
package splash

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

suspend fun SplashOrbFadeInAnimation(orbAlpha: Animatable<Float, AnimationVector1D>) {
    orbAlpha.animateTo(
        targetValue = 1f,
        animationSpec = tween(300, 0, FastOutSlowInEasing),
    )
}
