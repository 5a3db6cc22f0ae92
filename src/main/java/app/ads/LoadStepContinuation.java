/*
 * Saved state for the suspended static AdMobAdManager.awaitInterstitial call. On resumption it
 * stores the result and sets the sign bit of stateFlags to mark the resumption. It then calls
 * awaitInterstitial again with its manager and itself.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStepContinuation extends ContinuationImpl {
   public long timeoutMs;
   public long startTime;
   public Object savedResult;
   public int stateFlags;
   public final AdMobAdManager manager;

   public LoadStepContinuation(AdMobAdManager adManager, ContinuationImpl continuation) {
      super(continuation);
      this.manager = adManager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.savedResult = result;
      this.stateFlags |= Integer.MIN_VALUE;
      return AdMobAdManager.awaitInterstitial(this.manager, 0L, this);
   }
}
