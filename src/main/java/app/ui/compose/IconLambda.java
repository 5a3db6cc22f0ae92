/*
 * Restart lambda for two click-driven composables, and the constructor used decides which one
 * invoke calls. The first constructor sets kind 0 and stores an ImageVector for a bottom
 * navigation item; the second sets kind 1 and stores a Modifier for the paywall gradient button.
 * invoke casts the shared imageOrModifier field back to the type that its kind implies.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import paywall.PaywallComponents;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconLambda implements Function2 {
    public final int kind;
    public final String description;
    public final Function0 onClick;
    public final boolean enabled;
    public final int changedFlags;
    /**
     * Holds an ImageVector when kind is 0 and a Modifier otherwise; the cast in invoke relies on
     * this pairing.
     */
    public final Object imageOrModifier;

    public IconLambda(String description, ImageVector imageVector, boolean enabled, Function0 onClick, int changedFlags) {
        this.kind = 0;
        this.description = description;
        this.imageOrModifier = imageVector;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // Bit 0 marks the forced restart before updateChangedFlags adjusts the captured
                // mask.
                int changed = this.changedFlags | 1;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);
                // BottomNavItem takes no default mask, while premiumGradientButton below gets 0,
                // so none of its parameters use defaults.
                StickyBottomNavBarKt.BottomNavItem(this.description, (ImageVector) this.imageOrModifier, this.enabled, this.onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                int changed2 = this.changedFlags | 1;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed2);
                Modifier modifier = (Modifier) this.imageOrModifier;
                PaywallComponents.premiumGradientButton(this.description, this.onClick, modifier, this.enabled, composer2, updateChangedFlags2, 0);
                return Unit.INSTANCE;
        }
    }

    public IconLambda(String description, Function0 onClick, Modifier modifier, boolean enabled, int changedFlags) {
        this.kind = 1;
        this.description = description;
        this.onClick = onClick;
        this.imageOrModifier = modifier;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }
}
