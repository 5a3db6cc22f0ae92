/*
 * Builds two ComposableLambda instances once, during class initialization, each wrapping a
 * ComposableLambda2 made with a different int argument (12 and 13) and registered under its own
 * fixed key.
 */
package paywall;

import app.catalog.ComposableLambda2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PaywallComposableLambdas {
    public static final ComposableLambda primaryLambda;

    static {
        primaryLambda = ComposableLambdaKt.composableLambdaInstance(-2071016737, false, new ComposableLambda2(12));
        secondaryLambda = ComposableLambdaKt.composableLambdaInstance(-330449950, false, new ComposableLambda2(13));
    }

    /**
     * Declared after the static block with no initializer, which Java allows for a plain
     * assignment, so the value set in the block is kept.
     */
    public static final ComposableLambda secondaryLambda;
}
