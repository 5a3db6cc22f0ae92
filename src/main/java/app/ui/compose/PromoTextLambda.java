/*
 * Recomposes a promo banner text element from a captured string when its scope restarts; kind 0
 * draws the call-to-action chip and any other kind the badge.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PromoTextLambda implements Function2 {
    public final int kind;
    public final String text;
    public final int changedFlags;

    public PromoTextLambda(String text, int changedFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.changedFlags = changedFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Only the composer is used; the Integer is unboxed and discarded, so a null value there
        // throws.
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        switch (this.kind) {
            case 0:
                // Bit 0 forces the restart; neither target takes a default mask, so the adjusted
                // mask is the last argument.
                int changed = this.changedFlags | 1;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);
                HomeWallpapersPromoBanner.promoCtaChip(this.text, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int changed2 = this.changedFlags | 1;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed2);
                HomeWallpapersPromoBanner.promoBadge(this.text, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
