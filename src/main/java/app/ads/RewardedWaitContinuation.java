package app.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State holder for the suspended rewarded wait; fields keep its locals across suspension.
 */
public final class RewardedWaitContinuation extends ContinuationImpl {
   public long timeoutMs;
   public long startTime;
   public Object savedResult;
   public int stateFlags;
   public final YandexAdManager manager;

   public RewardedWaitContinuation(YandexAdManager yandexAdManager, ContinuationImpl continuation) {
      super(continuation);
      this.manager = yandexAdManager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.savedResult = result;
      // The sign bit marks a resumption so loadRewardedAd reuses this object instead of wrapping
      // it.
      this.stateFlags |= Integer.MIN_VALUE;
      return this.manager.loadRewardedAd(0L, this);
   }
}
