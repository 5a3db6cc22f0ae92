/*
 * Restart lambda for composables whose only input is the changed mask; kind 0 redraws the promo
 * logo frame and any other kind the paywall ambient glow.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import paywall.PaywallComponents;

public final class FlagsLambda implements Function2 {
    public final int kind;
    public final int changedFlags;

    public FlagsLambda(int changedFlags, int kind) {
        this.kind = kind;
        this.changedFlags = changedFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        switch (this.kind) {
            case 0:
                // Bit 0 forces the restart, and the updated mask is the only argument besides the
                // composer, since neither target takes a default mask.
                int changed = this.changedFlags | 1;
                HomeWallpapersPromoBanner.promoLogoFrame(composer, RecomposeScopeImplKt.updateChangedFlags(changed));
                return Unit.INSTANCE;
            default:
                int changed2 = this.changedFlags | 1;
                PaywallComponents.ambientGlow(composer, RecomposeScopeImplKt.updateChangedFlags(changed2));
                return Unit.INSTANCE;
        }
    }
}
