/*
 * Creates one ComposableLambda during class initialization, wrapping a LambdaDispatcher built with
 * the int argument 26 under a fixed key.
 */
package paywall;

import app.di.LambdaDispatcher;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PaywallPreviewLambdas {
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(899180271, false, new LambdaDispatcher(26));
}
