/*
 * Coroutine lambda that handles each pro-status Boolean for AdMobAdManager. It enables ads only
 * when the user is not pro, and when the user is pro it discards cached ads with the reason "pro".
 * invoke creates a new instance per value through create and runs its body straight away.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class SubscriptionCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public boolean proValue;
   public final AdMobAdManager owner;

   public SubscriptionCollector(AdMobAdManager owner, Continuation continuation) {
      super(2, continuation);
      this.owner = owner;
   }

   @Override
   public final Continuation create(Object newProValue, Continuation continuation) {
      SubscriptionCollector subscriptionCollector = new SubscriptionCollector(this.owner, continuation);
      // Unboxing means a null value throws here, so the owner is never updated for it.
      subscriptionCollector.proValue = (Boolean) newProValue;
      return subscriptionCollector;
   }

   @Override
   public final Object invoke(Object isPro, Object continuation) {
      Boolean value = (Boolean) isPro;
      SubscriptionCollector collector = (SubscriptionCollector) create(value, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      // Returning Unit without checking the result of invokeSuspend holds only because the body
      // finishes without ever suspending.
      collector.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      boolean proValue = this.proValue;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure result is rethrown first, so setAdsEnabled and discardCachedAds are skipped on
      // failure.
      ResultKt.throwOnFailure(result);
      owner.setAdsEnabled(!proValue);
      // Ads are disabled before the cache is cleared, so no new ad is enabled between the two
      // steps of this call.
      if (proValue) {
         owner.discardCachedAds("pro");
      }
      return Unit.INSTANCE;
   }
}
