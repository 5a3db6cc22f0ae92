/*
 * Coroutine lambda that reacts to each pro-status Boolean. For every value it enables ads on
 * YandexAdManager only when the user is not pro, and when the user is pro it discards cached ads
 * with the reason "pro". invoke builds a fresh copy per value through create and runs its body at
 * once.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class ProStatusCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public boolean proValue;
   public final YandexAdManager manager;

   public ProStatusCollector(YandexAdManager adManager, Continuation continuation) {
      super(2, continuation);
      this.manager = adManager;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      ProStatusCollector proStatusCollector = new ProStatusCollector(this.manager, continuation);
      // Unboxing the incoming object means a null value throws here before any state changes.
      proStatusCollector.proValue = (Boolean) obj;
      return proStatusCollector;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      Boolean isPro = (Boolean) value;
      ProStatusCollector collector = (ProStatusCollector) create(isPro, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      // The return value of invokeSuspend is dropped and Unit is returned. This works because the
      // body never suspends and always completes within this call.
      collector.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      boolean proValue = this.proValue;
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed result is rethrown before the manager is touched, so neither setEnabled nor
      // discardCache runs.
      ResultKt.throwOnFailure(result);
      manager.setEnabled(!proValue);
      if (proValue) {
         manager.discardCache("pro");
      }
      return Unit.INSTANCE;
   }
}
