/*
 * Captures the title, modifier, icon resource, action label and action callback of a home section
 * header, so the header can be composed again when its scope restarts.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HomeSectionHeaderLambda implements Function2 {
    public final String title;
    public final Modifier modifier;
    /**
     * Boxed, so it can hold null; it is passed on as it stands.
     */
    public final Integer iconRes;
    public final String actionLabel;
    public final Function0 onAction;
    public final int changedFlags;
    /**
     * Default mask of the original call, passed through unchanged so the restarted call uses
     * defaults for the same parameters; unlike changedFlags it gets no bit 0.
     */
    public final int extraFlags;

    public HomeSectionHeaderLambda(String title, Modifier modifier, Integer iconRes, String actionLabel, Function0 onAction, int changedFlags, int extraFlags) {
        this.title = title;
        this.modifier = modifier;
        this.iconRes = iconRes;
        this.actionLabel = actionLabel;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        HomeSectionHeaders.HomeSectionHeader(this.title, this.modifier, this.iconRes, this.actionLabel, this.onAction, composer, updateChangedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
