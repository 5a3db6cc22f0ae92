package app.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State holder for the suspended awaitNativeAd call.
 */
public final class LoadContinuation extends ContinuationImpl {
   public long timeoutMs;
   public long startTime;
   public Object savedResult;
   public int stateFlags;
   public final YandexAdManager manager;

   public LoadContinuation(YandexAdManager yandexAdManager, ContinuationImpl continuation) {
      super(continuation);
      this.manager = yandexAdManager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.savedResult = result;
      // The sign bit marks a resumption so awaitNativeAd reuses this object instead of
      // wrapping it.
      this.stateFlags |= Integer.MIN_VALUE;
      return this.manager.awaitNativeAd(0L, this);
   }
}
