package app.ui.compose;

import core.CountPair;
import core.Unit;
import coroutines.Continuation;
import flow.FlowCollector;
import functions.Function0;

/**
 * Collector that calls onThresholdReached when the reported first index comes within threshold
 * items of the count.
 */
public final class LoadMoreTrigger implements FlowCollector {
    public final boolean enabled;
    public final boolean reverseLayout;
    public final int threshold;
    public final Function0 onThresholdReached;

    public LoadMoreTrigger(boolean enabled, boolean reverseLayout, int threshold, Function0 onThresholdReached) {
        this.enabled = enabled;
        this.reverseLayout = reverseLayout;
        this.threshold = threshold;
        this.onThresholdReached = onThresholdReached;
    }

    @Override // flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        CountPair pair = (CountPair) value;
        int firstIndex = ((Number) pair.first).intValue();
        int intValue = ((Number) pair.second).intValue();
        // Does nothing while disabled, for reversed layouts, or when the count is zero or
        // negative.
        if (this.enabled && !this.reverseLayout && intValue > 0) {
            int threshold = intValue;
            // With a count of 20 and threshold 5, an index of 15 or more fires the callback, and
            // it fires again on every such emission.
            if (firstIndex >= threshold - this.threshold) {
                this.onThresholdReached.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
