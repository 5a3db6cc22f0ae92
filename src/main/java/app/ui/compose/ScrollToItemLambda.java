package app.ui.compose;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import app.ui.effects.ScrollToItemEffect;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the scroll-to-item effect, capturing its list state, enabled and
 * can-load-more switches, callback and threshold.
 */
public final class ScrollToItemLambda implements Function2 {
    public final LazyListState listState;
    public final boolean enabled;
    public final boolean canLoadMore;
    public final Function0 action;
    public final int threshold;
    public final int changedFlags;

    /**
     * onLoadMore is stored as action and forwarded untouched. threshold is an item count,
     * forwarded as given.
     */
    public ScrollToItemLambda(LazyListState lazyListState, boolean enabled, boolean canLoadMore, Function0 onLoadMore, int threshold, int changedFlags) {
        this.listState = lazyListState;
        this.enabled = enabled;
        this.canLoadMore = canLoadMore;
        this.action = onLoadMore;
        this.threshold = threshold;
        this.changedFlags = changedFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        // The casts throw unless a Composer and an Integer arrive. The Integer's value is not
        // used; the captured flags are.
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // Bit 0 is forced on changedFlags only; threshold is passed through as captured.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Argument order follows the effect's signature; threshold goes before the composer, the
        // changed mask after it.
        ScrollToItemEffect.ScrollToItem(this.listState, this.enabled, this.canLoadMore, this.action, this.threshold, composer, updateChangedFlags);
        // Every call returns Unit, whatever the effect did.
        return Unit.INSTANCE;
    }
}
