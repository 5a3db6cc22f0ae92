/*
 * Stores the arguments of one HostedAdView call so Compose can run it again when its scope
 * restarts. invoke ignores its second argument and rebuilds the call from the saved fields,
 * passing the saved changed flags with the lowest bit set.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Shared restart lambda; every variant re-invokes the same composable
public final class HostedAdViewRecomposer implements Function2 {
    public final int variant;
    public final String unitId;
    public final int adSize;
    public final boolean enabled;
    public final Modifier modifier;
    /**
     * Flags from the original call; they are ORed with 1 on each restart, so a stored 6 is passed
     * on as 7.
     */
    public final int changed;

    public HostedAdViewRecomposer(String unitId, int adSize, boolean enabled, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.unitId = unitId;
        this.adSize = adSize;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                // The first argument must be the Composer that Compose passes in; any other type
                // throws ClassCastException here.
                Composer composer = (Composer) composerArg;
                BannerAdViewKt.HostedAdView(this.unitId, this.adSize, this.enabled, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                BannerAdViewKt.HostedAdView(this.unitId, this.adSize, this.enabled, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                BannerAdViewKt.HostedAdView(this.unitId, this.adSize, this.enabled, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
