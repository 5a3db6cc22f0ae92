/*
 * Turns a theme and a string callback into a no-argument action that reports the theme's id when
 * run.
 */
package app.ui.compose;

import com.miui.xiaomi.themess.domain.model.Theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes the theme id to the selection callback; both variants behave the same
public final class ThemeSelectAction implements Function0 {
    public final int variant;
    public final Function1 onSelect;
    public final Theme theme;

    public ThemeSelectAction(Function1 onSelect, Theme theme, int i) {
        this.variant = i;
        this.onSelect = onSelect;
        this.theme = theme;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // The id is read at each invocation rather than at construction, so the callback
                // gets whatever getId returns when the action fires.
                String it = this.theme.getId();
                this.onSelect.invoke(it);
                return Unit.INSTANCE;
            }
            default: {
                String it = this.theme.getId();
                this.onSelect.invoke(it);
                return Unit.INSTANCE;
            }
        }
    }
}
