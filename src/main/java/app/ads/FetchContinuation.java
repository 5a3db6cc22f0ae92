/*
 * Saved state for the suspended AdMobAdManager.waitForNative call. On resumption it stores the
 * result and sets the sign bit of stateFlags to mark the resumption. It then re-enters
 * waitForNative with itself as the continuation.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
   public long timeoutMs;
   public long startTime;
   public Object savedResult;
   public int stateFlags;
   public final AdMobAdManager manager;

   public FetchContinuation(AdMobAdManager adManager, ContinuationImpl continuation) {
      super(continuation);
      this.manager = adManager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.savedResult = result;
      this.stateFlags |= Integer.MIN_VALUE;
      return this.manager.waitForNative(0L, this);
   }
}
