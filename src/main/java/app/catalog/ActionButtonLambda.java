/*
 * Wraps one of three top-bar or menu-button composables as a restartable Function2, so the Compose
 * runtime can call it again with a composer and a boxed int. The constructor captures the title,
 * click handler, modifier, changed mask and a variant. invoke picks the composable by variant and
 * passes the captured values through, altering only the mask.
 */
package app.catalog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import allthemes.HomeScreenKt;

import app.ui.compose.GoProMenuButtonKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonLambda implements Function2 {
    /**
     * 0 selects CategoryScreenTopBar, 1 selects GoProMenuButton, and any other value, negative
     * ones included, selects HomeTopBar.
     */
    public final int variant;
    public final String title;
    public final int changed;
    public final Function0 onClick;
    public final Modifier modifier;

    public ActionButtonLambda(String title, Function0 onClick, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.title = title;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    // Re-runs the composable chosen by variant with the captured arguments.
    @Override
    public final Object invoke(Object composer, Object value) {
        switch (this.variant) {
            case 0:
                Composer composer1 = (Composer) composer;
                ((Integer) value).intValue();
                // Bit 0 is ORed into the stored mask before updateChangedFlags; Compose reads that
                // bit as a forced recomposition, so the re-run is not skipped for unchanged
                // arguments.
                CategoryScreenKt.CategoryScreenTopBar(this.title, this.onClick, this.modifier, composer1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composer;
                ((Integer) value).intValue();
                GoProMenuButtonKt.GoProMenuButton(this.title, this.onClick, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                ((Integer) value).intValue();
                HomeScreenKt.HomeTopBar(this.title, this.onClick, this.modifier, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
