/*
 * Used as a graphics-layer block, this copies the animatable's current value into translationY
 * each time the layer runs. Because the value is read inside the layer scope, vertical movement
 * can update without recomposing the caller.
 */
package splash

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class SplashTranslationYBinder(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val kind: Int,
) : Function1<GraphicsLayerScope, Unit> {
    // Every kind applies the animated value as vertical translation.
    override fun invoke(scope: GraphicsLayerScope): Unit {
        when (kind) {
            0 -> scope.translationY = animatable.value
            else -> scope.translationY = animatable.value
        }
        return Unit
    }
}
