package app.ui.compose;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import app.ui.effects.ScrollToItemEffect;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the scroll-to-item effect, capturing its list state, direction, enabled
 * switch and callback.
 */
public final class LazyListLambda implements Function2 {
    public final LazyListState listState;
    public final boolean reverseLayout;
    public final boolean enabled;
    public final Function0 action;
    public final int flags;
    public final int changedFlags;

    public LazyListLambda(LazyListState lazyListState, boolean reverseLayout, boolean enabled, Function0 onScrolledToEnd, int flags, int changedFlags) {
        this.listState = lazyListState;
        this.reverseLayout = reverseLayout;
        this.enabled = enabled;
        this.action = onScrolledToEnd;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // Bit 0 is forced on changedFlags only; flags is a second mask passed through as captured.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function0 action = this.action;
        int flags = this.flags;
        // Argument order follows the effect's signature; flags goes before the composer, the
        // changed mask after it.
        ScrollToItemEffect.ScrollToItem(this.listState, this.reverseLayout, this.enabled, action, flags, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
