/*
 * Keeps one shared ComposableLambda, built once at class load from a fixed key with tracking off,
 * around SingletonContentLambda variant 0.
 */
package app.catalog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewSingletons {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-148148913, false, new SingletonContentLambda(0));
}
