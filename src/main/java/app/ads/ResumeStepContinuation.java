/*
 * Saved state for the suspended static AdMobAdManager.awaitRewarded call. On resumption it stores
 * the result and sets the sign bit of stateFlags to mark the resumption. It then calls
 * awaitRewarded again with its manager and itself.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeStepContinuation extends ContinuationImpl {
   public long timeoutMs;
   public long startTime;
   public Object savedResult;
   public int stateFlags;
   public final AdMobAdManager manager;

   public ResumeStepContinuation(AdMobAdManager adManager, ContinuationImpl continuation) {
      super(continuation);
      this.manager = adManager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.savedResult = result;
      this.stateFlags |= Integer.MIN_VALUE;
      return AdMobAdManager.awaitRewarded(this.manager, 0L, this);
   }
}
