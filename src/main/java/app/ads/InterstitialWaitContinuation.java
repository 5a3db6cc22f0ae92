package app.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State holder for the suspended interstitial wait; fields keep its locals across suspension.
 */
public final class InterstitialWaitContinuation extends ContinuationImpl {
   public long timeoutMs;
   public long startTime;
   public Object savedResult;
   public int stateFlags;
   public final YandexAdManager manager;

   public InterstitialWaitContinuation(YandexAdManager yandexAdManager, ContinuationImpl continuation) {
      super(continuation);
      this.manager = yandexAdManager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.savedResult = result;
      // The sign bit marks a resumption so loadInterstitialAd reuses this object instead of
      // wrapping it.
      this.stateFlags |= Integer.MIN_VALUE;
      return this.manager.loadInterstitialAd(0L, this);
   }
}
