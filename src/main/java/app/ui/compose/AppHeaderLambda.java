package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the app header, capturing both click callbacks, the enabled and selected
 * switches and the modifier.
 */
public final class AppHeaderLambda implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 secondaryAction;
    public final boolean selected;
    public final int changedFlags;

    public AppHeaderLambda(Function0 onClick, Modifier modifier, boolean enabled, Function0 secondaryContent, boolean selected, int changedFlags) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.secondaryAction = secondaryContent;
        this.selected = selected;
        this.changedFlags = changedFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // Bit 0 forces the header to recompose; the rest of the mask comes from the captured call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function0 secondaryAction = this.secondaryAction;
        boolean selected = this.selected;
        // Arguments follow the header's signature, with the composer and mask last.
        AppHeaderKt.AppHeader(this.onClick, this.modifier, this.enabled, secondaryAction, selected, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
