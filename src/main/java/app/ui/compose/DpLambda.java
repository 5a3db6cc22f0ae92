/*
 * Re-runs one of several composables that take a size and a modifier when Compose restarts their
 * scope, with kind, fixed at construction, picking the target in invoke. The two constructors fill
 * the same fields and differ only in argument order, so a caller can pass the size and the
 * modifier either way round.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import splash.SplashScreenKt;
import kotlin.jvm.functions.Function2;

public final class DpLambda implements Function2 {
    /**
     * Kinds 0 and 1 both draw the navigation bar scrim, 2 draws the splash screen, and any other
     * value draws the splash progress bar.
     */
    public final int kind;
    public final Modifier modifier;
    public final float size;
    public final int changedFlags;

    public DpLambda(float size, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.size = size;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        switch (this.kind) {
            case 0:
                // Bit 0 forces the restart before updateChangedFlags adjusts the mask; the
                // trailing 0 means no parameter falls back to its default.
                int changed = this.changedFlags | 1;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);
                NavigationBarScrimKt.NavigationBarScrim(this.size, this.modifier, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            case 1:
                int changed2 = this.changedFlags | 1;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed2);
                NavigationBarScrimKt.NavigationBarScrim(this.size, this.modifier, composer, updateChangedFlags2, 0);
                return Unit.INSTANCE;
            case 2:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SplashScreenKt.SplashScreen(this.size, this.modifier, composer, updateChangedFlags3, 0);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // SplashProgressBar takes no default mask, so only the adjusted changed mask
                // follows the composer.
                SplashScreenKt.SplashProgressBar(this.size, this.modifier, composer, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }

    public DpLambda(Modifier modifier, float size, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.size = size;
        this.changedFlags = changedFlags;
    }
}
