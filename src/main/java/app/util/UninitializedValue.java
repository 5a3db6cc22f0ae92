/*
 * Single sentinel that LazyImpl compares by reference to mean no value yet.
 */
package app.util;

public final class UninitializedValue {
    public static final UninitializedValue UNINITIALIZED = new UninitializedValue();
}
