/*
 * Computes a value from initializer on the first getValue and caches it in c. Compare-and-set
 * ensures concurrent callers all end up with one stored result. It implements kotlin.Lazy, because
 * the import shadows this package's Lazy.
 */
package app.util;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class LazyImpl implements Lazy, Serializable {
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LazyImpl.class, Object.class, "c");
    /**
     * Must be set before the first getValue, and it is cleared once a value is stored.
     */
    public volatile Function0 initializer;
    // looked up by name through VALUE_UPDATER
    public volatile Object c = UninitializedValue.UNINITIALIZED;

    @Override
    public final Object getValue() {
        Object value = this.c;
        if (value != UninitializedValue.UNINITIALIZED) {
            return value;
        }
        Function0 function0 = this.initializer;
        if (function0 != null) {
            Object newValue = function0.invoke();
            do {
                // If several threads run the initializer, only the first compare-and-set stores
                // its result. The others loop until c changes and then return the stored value.
                if (VALUE_UPDATER.compareAndSet(this, UninitializedValue.UNINITIALIZED, newValue)) {
                    this.initializer = null;
                    return newValue;
                }
            } while (VALUE_UPDATER.get(this) == UninitializedValue.UNINITIALIZED);
        }
        return this.c;
    }

    @Override
    public final boolean isInitialized() {
        return this.c != UninitializedValue.UNINITIALIZED;
    }

    @Override
    public final String toString() {
        // Does not run the initializer, so an unset value prints a fixed message.
        return this.c != UninitializedValue.UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
