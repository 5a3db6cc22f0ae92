/*
 * Restartable wrapper for ThemeDetailScreenKt.ThemeDetailActionBar: the constructor captures every
 * argument of one call, and invoke repeats that call with the Composer it receives, so the action
 * bar can be drawn again without its caller.
 */
package app.theme.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionBarComposeLambda implements Function2 {
    public final int changedFlags;
    public final boolean enabled;
    public final Modifier modifier;
    public final boolean visible;
    public final Function0 onDismiss;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final String title;

    public ActionBarComposeLambda(String title, boolean enabled, boolean visible, Function0 onPrimary, Function0 onSecondary, Function0 onDismiss, Modifier modifier, int changedFlags) {
        this.title = title;
        this.enabled = enabled;
        this.visible = visible;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is unboxed and then ignored. The captured changedFlags are used
        // instead, with their lowest bit set before updateChangedFlags, so the repeated call runs
        // its body rather than skipping.
        ThemeDetailScreenKt.ThemeDetailActionBar(this.title, this.enabled, this.visible, this.onPrimary, this.onSecondary, this.onDismiss, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
