package app.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State holder for the suspended awaitNativeAd call.
 */
public final class StartContinuation extends ContinuationImpl {
   public Object savedResult;
   public int stateFlags;
   public final AdMobAdManager manager;

   public StartContinuation(AdMobAdManager adManager, ContinuationImpl continuation) {
      super(continuation);
      this.manager = adManager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.savedResult = result;
      // The sign bit marks a resumption so awaitNativeAd reuses this state.
      this.stateFlags |= Integer.MIN_VALUE;
      return this.manager.awaitNativeAd(0L, this);
   }
}
