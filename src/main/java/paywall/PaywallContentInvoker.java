/*
 * Replays a PaywallComponents.primaryButton call with the text, click handler, Modifier, enabled
 * and visible flags captured at construction. invoke casts the composer argument, passes
 * changedFlags with its low bit set through updateChangedFlags, hands defaultFlags over unchanged,
 * and returns Unit.
 */
package paywall;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PaywallContentInvoker implements Function2 {
    public final String text;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean visible;
    public final int changedFlags;
    /**
     * Forwarded as the last primaryButton argument exactly as given, unlike changedFlags.
     */
    public final int defaultFlags;

    public PaywallContentInvoker(String text, Function0 onClick, Modifier modifier, boolean enabled, boolean visible, int changedFlags, int defaultFlags) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.visible = visible;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // For example, changedFlags 0 becomes 1 here; the changed argument to invoke plays no
        // part.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PaywallComponents.primaryButton(this.text, this.onClick, this.modifier, this.enabled, this.visible, (Composer) composer, iUpdateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
