/*
 * Replays one of two composable calls with arguments captured at construction, as a Function2 of
 * composer and changed flags. The constructor chosen sets kind: the Modifier constructor gives 0
 * and invoke calls PaywallComponents.featuresCard, while the ComposableLambda constructor gives 1
 * and invoke calls ThemeColorsLocal.ProvideColors. Both paths pass the stored flags, with the low
 * bit set, through updateChangedFlags and return Unit.
 */
package paywall;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.theme.ThemeColorsLocal;

public final class ComposableInvoker implements Function2 {
    // 0: features card with a modifier, otherwise colors provider around a composable lambda
    public final int kind;
    /**
     * Typed Object because it holds a Modifier when kind is 0 and a ComposableLambda otherwise;
     * the casts in invoke rely on each constructor pairing them this way.
     */
    public final Object content;
    public final boolean flag;
    public final int flags;

    public ComposableInvoker(Modifier modifier, int flags, boolean flag) {
        this.kind = 0;
        this.content = modifier;
        this.flag = flag;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Number) changed).intValue();
        switch (kind) {
            case 0: {
                // The flags sent on come from construction, not from the changed argument; stored
                // flags 6, for example, become 6 | 1 = 7 before updateChangedFlags.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PaywallComponents.featuresCard((Modifier) this.content, this.flag, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ThemeColorsLocal.ProvideColors(this.flag, (ComposableLambda) this.content, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    public ComposableInvoker(boolean flag, ComposableLambda composableLambda, int flags) {
        this.kind = 1;
        this.flag = flag;
        this.content = composableLambda;
        this.flags = flags;
    }
}
