/*
 * Creates one untracked Compose lambda at class initialization, running a LambdaDispatcher built
 * with 0; every reader shares it.
 */
package app.di;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdas {
  public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-941275023  , false,  new LambdaDispatcher(0));

}
