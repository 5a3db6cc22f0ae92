/*
 * Holds a single composable lambda, created once at class load, that wraps dispatcher block 13 and
 * is reused.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.di.LambdaDispatcher;

public abstract class SearchIconLambdas {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(1408082539, false, new LambdaDispatcher(13));
}
