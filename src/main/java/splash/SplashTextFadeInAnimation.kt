/*
 * Animates the text alpha from its current value to 1 over 280 ms with FastOutSlowIn easing,
 * suspending until done.
 */
package splash

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

suspend fun SplashTextFadeInAnimation(textAlpha: Animatable<Float, AnimationVector1D>) {
    textAlpha.animateTo(
        targetValue = 1f,
        animationSpec = tween(280, 0, FastOutSlowInEasing),
    )
}
