package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for a section header; carries both the changed mask and a second mask that is
 * forwarded unchanged.
 */
public final class HomeSectionHeaderLambda implements Function2 {
    public final String label;
    public final Modifier modifier;
    public final Integer count;
    public final String hint;
    public final Function0 action;
    public final int changedFlags;
    public final int extraFlags;

    public HomeSectionHeaderLambda(String label, Modifier modifier, Integer count, String hint, Function0 onClick, int changedFlags, int extraFlags) {
        this.label = label;
        this.modifier = modifier;
        this.count = count;
        this.hint = hint;
        this.action = onClick;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // Only changedFlags is forced to recompose with bit 0; extraFlags is passed as captured.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function0 action = this.action;
        int extraFlags = this.extraFlags;
        HomeSectionHeaders.HomeSectionHeader(this.label, this.modifier, this.count, this.hint, action, composer, updateChangedFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
