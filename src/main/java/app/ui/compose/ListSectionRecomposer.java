/*
 * Saves the arguments of either a theme grid call or a paywall content call so Compose can re-run
 * that call when the scope restarts. The two call shapes share fields: itemsOrAction, onSelect and
 * paddingOrText hold different types for each, and invoke casts them back according to variant.
 * Which flags word gets the low bit also depends on the shape.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import paywall.PaywallComponents;

// Shared restart lambda; variants 0 and 1 redraw the theme grid, the rest the paywall block
public final class ListSectionRecomposer implements Function2 {
    public final int variant;
    public final String title;
    public final boolean enabled;
    public final Function0 onAction;
    public final Object itemsOrAction;
    public final Function onSelect;
    public final boolean selected;
    public final Object paddingOrText;
    public final Modifier modifier;
    public final int flags1;
    public final int flags2;

    /**
     * Paywall shape; always sets variant 2, so invoke takes the default branch and casts
     * itemsOrAction and onSelect back to Function0 and paddingOrText to String.
     */
    public ListSectionRecomposer(String title, boolean enabled, Function0 onAction, Function0 itemsOrAction, Function0 onSelect, boolean selected, String paddingOrText, Modifier modifier2, int flags1, int flags2) {
        this.variant = 2;
        this.title = title;
        this.enabled = enabled;
        this.onAction = onAction;
        this.itemsOrAction = itemsOrAction;
        this.onSelect = onSelect;
        this.selected = selected;
        this.paddingOrText = paddingOrText;
        this.modifier = modifier2;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }

    /**
     * Grid shape; the caller picks the variant, and it must be 0 or 1, since any other value sends
     * a List into the default branch's Function0 cast and throws ClassCastException.
     */
    public ListSectionRecomposer(List items, Function1 onSelect, Modifier modifier2, PaddingValues padding, boolean z, boolean z1, Function0 onAction, String str, int i3, int i4, int i5) {
        this.variant = i5;
        this.itemsOrAction = items;
        this.onSelect = onSelect;
        this.modifier = modifier2;
        this.paddingOrText = padding;
        this.enabled = z;
        this.selected = z1;
        this.onAction = onAction;
        this.title = str;
        this.flags1 = i3;
        this.flags2 = i4;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Grid call: flags1 is the changed word and gets the low bit (for example 4
                // becomes 5), while flags2 is passed on as is.
                ThemeGrid.ThemeGridLazyList((List) itemsOrAction, (Function1) onSelect, modifier, (PaddingValues) paddingOrText, enabled, selected, onAction, title, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags1 | 1), this.flags2);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ThemeGrid.ThemeGridLazyList((List) itemsOrAction, (Function1) onSelect, modifier, (PaddingValues) paddingOrText, enabled, selected, onAction, title, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags1 | 1), this.flags2);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                // Paywall call: here flags1 is passed as is before the composer, and flags2 is the
                // word that gets the low bit.
                PaywallComponents.PaywallContent(title, enabled, onAction, (Function0) itemsOrAction, (Function0) onSelect, selected, (String) paddingOrText, modifier, this.flags1, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags2 | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
