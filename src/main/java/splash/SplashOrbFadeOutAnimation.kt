/*
 * Animates the orb rim value from its current value down to 0 over 360 ms, suspending until the
 * animation ends.
 */
package splash

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

suspend fun SplashOrbFadeOutAnimation(orbRim: Animatable<Float, AnimationVector1D>) {
    orbRim.animateTo(
        targetValue = 0f,
        animationSpec = tween(360, 0, FastOutSlowInEasing),
    )
}
