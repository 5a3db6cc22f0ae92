package app.ui.compose;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function0;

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

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        Pair pair = (Pair) value;
        int firstIndex = ((Number) pair.getFirst()).intValue();
        int intValue = ((Number) pair.getSecond()).intValue();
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
