/*
 * Holds two shared ComposableLambdas built at class load with tracking off: lambda1 wraps
 * SingletonContentLambda variant 1 and lambda2 wraps LambdaDispatcher variant 10, each under its
 * own fixed key.
 */
package app.catalog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.di.LambdaDispatcher;

public abstract class ScreenSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-68729588, false, new SingletonContentLambda(1));
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1953105942, false,
            new LambdaDispatcher(10));
}
