/*
 * Animates the text drop value from its current value down to 0 over 340 ms with FastOutSlowIn
 * easing, suspending until done.
 */
package splash

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

suspend fun SplashTextFadeOutAnimation(textDrop: Animatable<Float, AnimationVector1D>) {
    textDrop.animateTo(
        targetValue = 0f,
        animationSpec = tween(340, 0, FastOutSlowInEasing),
    )
}
