/*
 * Recomposes a home category list variant from a list of items, a content function and a modifier
 * when its scope restarts. Kind 0 draws the full categories list, kind 1 a single pair row, and
 * kinds 2 and above, as well as negative ones, the special categories section. Every call passes 0
 * as the default mask.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {
    public final int kind;
    public final List items;
    public final Function2 content;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * The parameters appearanceOptions and Invoke only feed items and content; nothing in this
     * class depends on what the list holds.
     */
    public ListContentLambda(List appearanceOptions, Function2 Invoke, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.items = appearanceOptions;
        this.content = Invoke;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Only the composer is used; the Integer is cast and discarded, so a null value there
        // throws.
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        switch (this.kind) {
            case 0:
                // Bit 0 forces the restart, and updateChangedFlags then adjusts the captured mask
                // before it reaches the target.
                int changed = this.changedFlags | 1;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);
                HomeCategoriesListKt.HomeCategoriesList(this.items, this.content, this.modifier, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            case 1:
                int changed2 = this.changedFlags | 1;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed2);
                HomeCategoriesListKt.HomeCategoryPairRow(this.items, this.content, this.modifier, composer, updateChangedFlags2, 0);
                return Unit.INSTANCE;
            case 2:
                int changed3 = this.changedFlags | 1;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed3);
                HomeSpecialCategories.HomeSpecialCategoriesSection(this.items, this.content, this.modifier, composer, updateChangedFlags3, 0);
                return Unit.INSTANCE;
            default:
                int changed4 = this.changedFlags | 1;
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(changed4);
                HomeSpecialCategories.HomeSpecialCategoriesSection(this.items, this.content, this.modifier, composer, updateChangedFlags4, 0);
                return Unit.INSTANCE;
        }
    }
}
