/*
 * Applies a graphics-layer transform from a State<Float>: the value goes to both scale axes or to
 * vertical translation, depending on the kind fixed at construction.
 */
package app.catalog

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

// Kinds 0..4 scale the layer uniformly; any other kind shifts it vertically.
class ScaleLayerBlock(
    val scale: State<Float>,
    val kind: Int,
) : (GraphicsLayerScope) -> Unit {
    /**
     * scale.value is read on each call, so each layer update uses the current value; for example,
     * 1.5 with kind 2 sets scaleX and scaleY to 1.5.
     */
    override fun invoke(scope: GraphicsLayerScope) {
        when (kind) {
            0 -> {
                scope.scaleX = scale.value
                scope.scaleY = scale.value
            }
            1 -> {
                scope.scaleX = scale.value
                scope.scaleY = scale.value
            }
            2 -> {
                scope.scaleX = scale.value
                scope.scaleY = scale.value
            }
            3 -> {
                scope.scaleX = scale.value
                scope.scaleY = scale.value
            }
            4 -> {
                scope.scaleX = scale.value
                scope.scaleY = scale.value
            }
            else -> {
                // Here the same number is a pixel offset: 1.5 with kind 7 moves the layer 1.5
                // pixels down and leaves its scale unchanged.
                scope.translationY = scale.value
            }
        }
    }
}
