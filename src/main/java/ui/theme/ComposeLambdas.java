/*
 * Exposes one composable lambda, created once at class load with a fixed key and tracking
 * disabled.
 */
package ui.theme;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import search.LambdaFunction;

public abstract class ComposeLambdas {
    public static final ComposableLambda composableContent = ComposableLambdaKt.composableLambdaInstance(162463283, false, new LambdaFunction(3));
}
