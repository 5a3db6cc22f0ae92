/*
 * Holds the arguments of one app header call so Compose can run that call again when its scope
 * restarts; invoke hands the captured values, an adjusted changed mask and a zero default mask to
 * AppHeader.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the app header, capturing both click callbacks, the random button's shown and
 * randomizing switches and the modifier.
 */
public final class AppHeaderLambda implements Function2 {
    public final Function0 onSearchClick;
    public final Modifier modifier;
    public final boolean showRandomButton;
    public final Function0 onRandomClick;
    public final boolean isRandomizing;
    /**
     * Changed mask of the call being captured; invoke reads it only after setting bit 0 on it.
     */
    public final int changedFlags;

    public AppHeaderLambda(Function0 onSearchClick, Modifier modifier, boolean showRandomButton, Function0 onRandomClick, boolean isRandomizing, int changedFlags) {
        this.onSearchClick = onSearchClick;
        this.modifier = modifier;
        this.showRandomButton = showRandomButton;
        this.onRandomClick = onRandomClick;
        this.isRandomizing = isRandomizing;
        this.changedFlags = changedFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // Setting bit 0 marks this pass as a forced restart, and updateChangedFlags turns the
        // captured mask into the one the restarted call receives.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AppHeaderKt.AppHeader(this.onSearchClick, this.modifier, this.showRandomButton, this.onRandomClick, this.isRandomizing, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
