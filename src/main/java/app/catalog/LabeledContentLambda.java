/*
 * Captures every argument of LabeledCategoryItem so the Compose runtime can re-run it with a new
 * composer; invoke forwards the label, click handler, modifier, description, enabled flag and
 * content slot in their original order.
 */
package app.catalog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledContentLambda implements Function2 {
    public final String label;
    public final int changed;
    public final ComposableLambda content;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final String description;
    /**
     * Default-argument mask, handed back as it was; only changed goes through updateChangedFlags.
     */
    public final int defaults;

    public LabeledContentLambda(String label, Function0 onClick, Modifier modifier, String description, boolean enabled, ComposableLambda content, int changed, int defaults) {
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
        this.description = description;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object value) {
        Composer composer2 = (Composer) composer;
        ((Integer) value).intValue();
        // OR-ing in bit 0 marks the call as forced, so the re-run is not skipped for unchanged
        // arguments.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CategoryItemRowKt.LabeledCategoryItem(this.label, this.onClick, this.modifier, this.description, this.enabled, this.content, composer2, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
