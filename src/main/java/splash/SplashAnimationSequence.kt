/*
 * Starts the splash entrance by launching the orb alpha and rim animations in scope at once, then,
 * 70 ms later, the text alpha and drop animations. It returns once the launches are made and does
 * not wait for any animation to finish.
 */
package splash

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Staggered reveal: orb first, then copy after a short delay. */
suspend fun SplashAnimationSequence(
    scope: CoroutineScope,
    orbAlpha: Animatable<Float, AnimationVector1D>,
    orbRim: Animatable<Float, AnimationVector1D>,
    textAlpha: Animatable<Float, AnimationVector1D>,
    textDrop: Animatable<Float, AnimationVector1D>,
) {
    scope.launch { SplashOrbFadeInAnimation(orbAlpha) }
    scope.launch { SplashOrbFadeOutAnimation(orbRim) }
    delay(70L)
    scope.launch { SplashTextFadeInAnimation(textAlpha) }
    scope.launch { SplashTextFadeOutAnimation(textDrop) }
}
