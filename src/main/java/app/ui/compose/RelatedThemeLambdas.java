/*
 * Holds a single composable lambda, created once at class load and reused, wrapping the
 * placeholder block for variant 1.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class RelatedThemeLambdas {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(1475495137, false, new ImageLoadingPlaceholderLambda(1));
}
