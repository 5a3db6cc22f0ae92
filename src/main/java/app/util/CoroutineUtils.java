package app.util;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class CoroutineUtils {
    /**
     * Copies CoroutineSingletons.COROUTINE_SUSPENDED here so callers can compare results against it by reference.
     */
    public static final CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
}
