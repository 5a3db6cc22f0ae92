/*
 * Holds one composable lambda, created once when the class loads and shared by every composition
 * that reads content.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.catalog.ComposableLambda2;

public abstract class ContentLambdaHolder {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-461093863, false, new ComposableLambda2(2));
}
