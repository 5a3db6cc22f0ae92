/*
 * Holds two composable lambdas built once at class load, each wrapping a block chosen by an
 * integer argument, so callers reuse the same instances.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.di.LambdaDispatcher;

public abstract class FeaturedRowLambdas {
    public static final ComposableLambda primary = ComposableLambdaKt.composableLambdaInstance(-1002573846, false, new ImageLoadingPlaceholderLambda(0));
    public static final ComposableLambda secondary = ComposableLambdaKt.composableLambdaInstance(-713017731, false, new LambdaDispatcher(14));
}
