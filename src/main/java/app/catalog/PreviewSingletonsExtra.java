/*
 * Keeps one shared ComposableLambda, created at class load from a fixed key with tracking off,
 * whose body is LambdaDispatcher variant 9.
 */
package app.catalog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.di.LambdaDispatcher;

public abstract class PreviewSingletonsExtra {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-353090290, false,
            new LambdaDispatcher(9));
}
