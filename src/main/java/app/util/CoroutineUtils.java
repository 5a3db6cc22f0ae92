package app.util;

import l4.a_2;

public abstract class CoroutineUtils {
    /**
     * Copies a_2.COROUTINE_SUSPENDED here so callers can compare results against it by reference.
     */
    public static final a_2 COROUTINE_SUSPENDED = a_2.COROUTINE_SUSPENDED;
}
