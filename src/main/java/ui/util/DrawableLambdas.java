package ui.util;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

/**
 * Each invoke builds a new Handler; the caller keeps the one it needs.
 */
public abstract class DrawableLambdas {
    /**
     * Makes the handler of the main thread that DrawableSizes.mainHandler holds.
     */
    public static final Function0<Handler> initializer = () -> new Handler(Looper.getMainLooper());
}
