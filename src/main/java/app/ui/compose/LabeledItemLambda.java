/*
 * Stores a text, a selection callback, a modifier, the changed mask and a kind, so a chosen
 * composable can be recomposed with the same arguments on restart. The constructor takes the text
 * first, but invoke passes the modifier first to every target, matching their parameter order.
 * None of the three calls takes a default mask.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.welcome.WelcomeScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

/**
 * Restart lambda for composables that take a modifier, a text and a selection callback; kind picks the
 * target, and every kind from 2 upward draws the welcome language section.
 */
public final class LabeledItemLambda implements Function2 {
    /**
     * Kind 0 selects the sticky bottom navigation bar and 1 the welcome language dropdown;
     * negative values also fall to the default branch and draw the language section.
     */
    public final int kind;
    public final String text;
    public final Function1 onSelect;
    public final Modifier modifier;
    public final int changedFlags;

    public LabeledItemLambda(String text, Function1 onSelect, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        switch (this.kind) {
            case 0:
                // Forcing bit 0 before updateChangedFlags marks this call as a restart of the
                // captured one.
                int changed = this.changedFlags | 1;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);
                StickyBottomNavBarKt.StickyBottomNavBar(this.modifier, this.text, this.onSelect, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int changed2 = this.changedFlags | 1;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed2);
                WelcomeScreenKt.WelcomeLanguageDropdown(this.modifier, this.text, this.onSelect, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                int changed3 = this.changedFlags | 1;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed3);
                WelcomeScreenKt.WelcomeLanguageSection(this.modifier, this.text, this.onSelect, composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
