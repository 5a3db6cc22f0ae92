/*
 * Captures a modifier and a color so NavigationBarInsetFill can be recomposed with them when its
 * scope restarts.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavigationBarInsetFillLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * The color is kept as a long and handed on unchanged; this class never reads or converts it.
     */
    public final long color;
    public final int changedFlags;

    public NavigationBarInsetFillLambda(Modifier modifier, long color, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.color = color;
        this.changedFlags = changedFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // Bit 0 forces the restart; the 0 after the mask means no parameter takes its default.
        int changed = this.changedFlags | 1;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);
        NavigationBarScrimKt.NavigationBarInsetFill(this.modifier, this.color, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
