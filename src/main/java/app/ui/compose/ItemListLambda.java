/*
 * Recomposes a row built from a list and a per-item content function when its scope restarts; kind
 * 0 targets the related themes row and any other kind the theme grid row.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class ItemListLambda implements Function2 {
    public final int kind;
    public final List items;
    public final Function1 itemContent;
    public final Modifier modifier;
    public final int changedFlags;

    public ItemListLambda(List items, Function1 itemContent, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.items = items;
        this.itemContent = itemContent;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        // The composer is the only argument read; the Integer is cast and discarded, so a null or
        // non-Integer value there throws.
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        switch (this.kind) {
            case 0:
                // Both branches build the mask the same way: bit 0 forced, then
                // updateChangedFlags, with 0 as the default mask, so items, itemContent and
                // modifier are all used as captured.
                int changed = this.changedFlags | 1;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);
                RelatedThemesRowKt.RelatedThemesRow(this.items, this.itemContent, this.modifier, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            default:
                int changed2 = this.changedFlags | 1;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed2);
                ThemeGrid.ThemeGridRow(this.items, this.itemContent, this.modifier, composer, updateChangedFlags2, 0);
                return Unit.INSTANCE;
        }
    }
}
