package app.util;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class CoroutineUtils {
    /**
     * Copies a_2.COROUTINE_SUSPENDED here so callers can compare results against it by reference.
     */
    public static final CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
}
