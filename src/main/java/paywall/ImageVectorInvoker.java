/*
 * Replays a feature-row composable with an icon, text and Modifier captured at construction. The
 * caller picks kind: 0 routes invoke to PaywallComponents.featureRowCompact, and any other value
 * routes it to WelcomeScreenKt.WelcomeFeatureRow, which also receives a trailing 0. Both branches
 * cast the composer argument to Composer and return Unit.
 */
package paywall;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.welcome.WelcomeScreenKt;

public final class ImageVectorInvoker implements Function2 {
    // 0: compact paywall feature row, otherwise welcome screen feature row
    public final int kind;
    public final ImageVector image;
    public final String contentDescription;
    public final Modifier modifier;
    /**
     * The stored flags, not the changed argument, feed the calls in invoke; each branch ORs in 1
     * first, so 4 becomes 5 and 5 stays 5.
     */
    public final int changedFlags;

    public ImageVectorInvoker(ImageVector imageVector, String contentDescription, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.image = imageVector;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                ((Number) changed).intValue();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PaywallComponents.featureRowCompact(this.image, this.contentDescription, this.modifier, (Composer) composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                ((Number) changed).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The extra trailing 0 is passed only on this branch; featureRowCompact takes no
                // such argument.
                WelcomeScreenKt.WelcomeFeatureRow(this.image, this.contentDescription, this.modifier, (Composer) composer, iUpdateChangedFlags2, 0);
                return Unit.INSTANCE;
        }
    }
}
