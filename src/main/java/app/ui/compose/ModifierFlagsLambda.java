/*
 * Restart lambda for two composables, chosen by constructor: the first sets kind 0 for the
 * animated home section icon, and the second sets kind 1 for the paywall hero app icon. The two
 * int fields change roles between the kinds.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import paywall.PaywallComponents;

public final class ModifierFlagsLambda implements Function2 {
    public final int kind;
    /**
     * For kind 0 a plain argument of the icon; for kind 1 the changed mask of the captured call.
     */
    public final int value;
    public final Modifier modifier;
    /**
     * For kind 0 the changed mask; for kind 1 the default mask.
     */
    public final int flags;

    public ModifierFlagsLambda(int value, Modifier modifier, int flags) {
        this.kind = 0;
        this.value = value;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        switch (this.kind) {
            case 0:
                int changed = this.flags | 1;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);
                HomeSectionIcons.HomeSectionAnimatedIcon(this.value, this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                // Here value supplies the changed mask with bit 0 forced, and flags goes last as
                // the default mask.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                PaywallComponents.heroAppIcon(this.modifier, composer, updateChangedFlags2, this.flags);
                return Unit.INSTANCE;
        }
    }

    public ModifierFlagsLambda(Modifier modifier, int value, int flags) {
        this.kind = 1;
        this.modifier = modifier;
        this.value = value;
        this.flags = flags;
    }
}
