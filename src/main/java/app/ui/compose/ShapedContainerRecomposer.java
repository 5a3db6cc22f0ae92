/*
 * Saves the arguments of one GlassSurface call so Compose can run it again when its scope
 * restarts, ignoring the flags argument Compose passes to invoke.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShapedContainerRecomposer implements Function2 {
    public final Modifier modifier;
    public final Shape shape;
    public final float borderWidth;
    public final ComposableLambda content;
    public final int changed;
    /**
     * Passed back unchanged on every restart; only changed gets its low bit set.
     */
    public final int defaults;

    public ShapedContainerRecomposer(Modifier modifier, Shape shape, float f, ComposableLambda composableLambda, int i, int i2) {
        this.modifier = modifier;
        this.shape = shape;
        this.borderWidth = f;
        this.content = composableLambda;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The cast works because a Compose ComposableLambda is also a Function2 of composer and
        // flags.
        GlassSurfaceKt.GlassSurface(this.modifier, this.shape, this.borderWidth, (Function2) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
