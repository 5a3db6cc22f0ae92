/*
 * Passes one CatalogInput value to a stored callback through the suspend-lambda protocol,
 * finishing in a single call with no suspension. invoke has create build a fresh instance that
 * holds the same action and the value in input, then runs invokeSuspend on it with Unit, which
 * casts input and calls action. The instance receiving invoke serves only as a template, and its
 * own input is not read on this path.
 */
package coroutines;

import input.CatalogInput;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import support.Coroutines;

public final class CollectorContinuation extends SuspendLambda implements Function2 {
  public final Function1 action;

  /**
   * Set by create before invokeSuspend reads it; a value that is not a CatalogInput fails the cast
   * there.
   */
  public Object input;

  public CollectorContinuation(Function1 action, Continuation $completion) {
    super(2, $completion);
    this.action = action;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    Coroutines.throwOnFailure($result);
    CatalogInput prev = (CatalogInput)this.input;
    this.action.invoke(prev);
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object val, Continuation completion) {
    CollectorContinuation collectorContinuation = new CollectorContinuation(this.action, completion);
    collectorContinuation.input = val;
    return collectorContinuation;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    // Whatever invokeSuspend returns is dropped, and invoke returns Unit once action has returned.
    CollectorContinuation continuation = (CollectorContinuation)create((CatalogInput)value, (Continuation)completion);
    Unit unit = Unit.INSTANCE;
    continuation.invokeSuspend(unit);
    return unit;
  }
}
