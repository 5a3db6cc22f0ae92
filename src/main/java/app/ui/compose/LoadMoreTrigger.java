package app.ui.compose;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function0;

/**
 * Collector that calls onThresholdReached when the reported last visible index comes within threshold
 * items of the count.
 */
public final class LoadMoreTrigger implements FlowCollector {
    public final boolean enabled;
    public final boolean exhausted;
    public final int threshold;
    public final Function0 onThresholdReached;

    public LoadMoreTrigger(boolean enabled, boolean exhausted, int threshold, Function0 onThresholdReached) {
        this.enabled = enabled;
        this.exhausted = exhausted;
        this.threshold = threshold;
        this.onThresholdReached = onThresholdReached;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        Pair pair = (Pair) value;
        int lastVisibleIndex = ((Number) pair.getFirst()).intValue();
        int itemCount = ((Number) pair.getSecond()).intValue();
        // Does nothing while disabled, once nothing more can load, or when the count is zero or
        // negative.
        if (this.enabled && !this.exhausted && itemCount > 0) {
            // With a count of 20 and threshold 5, an index of 15 or more fires the callback, and
            // it fires again on every such emission.
            if (lastVisibleIndex >= itemCount - this.threshold) {
                this.onThresholdReached.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
