package app.ads;

import android.os.Handler;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

/**
 * Retry scheduling on a Handler with a doubling delay.
 */
public final class RetryScheduler {
   public final long baseDelayMs;
   // The Handler retries are posted on
   public final Handler handler;
   // The pending retry Runnable
   public Runnable pendingCallback;
   /**
    * Counts retries scheduled since the last reset(); scheduleRetry refuses once it reaches 2.
    */
   public int retryCount;
   public final long timeoutMs;

   /**
    * Drops the queued retry, if any.
    */
   public void cancelPending() {
      Runnable runnable = this.pendingCallback;
      if (runnable != null) {
         handler.removeCallbacks(runnable);
      }
      this.pendingCallback = null;
   }

   /**
    * Cancels any queued retry and restores the full retry budget.
    */
   public void reset() {
      this.cancelPending();
      this.retryCount = 0;
   }

   /**
    * Allows at most two retries and never queues a second one while one is pending; returns false
    * when the retry is refused.
    */
   public boolean scheduleRetry(Function0 task) {
      // A queued retry, including one held back by stop(), blocks a new one.
      if (this.pendingCallback == null) {
         int attempts = this.retryCount;
         if (attempts < 2) {
            // Delay doubles per attempt, e.g. a base of 1000 ms gives 1000 then 2000, capped at
            // timeoutMs.
            long backoffDelay = RangesKt.coerceAtMost(this.baseDelayMs << attempts, this.timeoutMs);
            // Counted when scheduled, not when run, so a cancelled retry still uses budget until
            // reset().
            this.retryCount++;
            Runnable runnable = () -> {
               // Cleared before the task runs, so the task can schedule the next retry itself.
               this.pendingCallback = null;
               task.invoke();
            };
            this.pendingCallback = runnable;
            this.handler.postDelayed(runnable, backoffDelay);
            return true;
         }
      }
      return false;
   }

   /**
    * Holds a queued retry back while the app is in the background; start() posts it again.
    */
   public void stop() {
      // pendingCallback is kept, so start() can post it again and scheduleRetry still sees a retry
      // pending.
      Runnable runnable = this.pendingCallback;
      if (runnable != null) {
         handler.removeCallbacks(runnable);
      }
   }

   /**
    * Posts a retry that stop() held back, after the base delay.
    */
   public void start() {
      Runnable runnable = this.pendingCallback;
      if (runnable != null) {
         handler.removeCallbacks(runnable);
         // Posted again with the base delay rather than the backoff delay, so a second retry held
         // back by stop() fires after 1000 ms instead of 2000 ms.
         handler.postDelayed(runnable, this.baseDelayMs);
      }
   }

   /**
    * Retry delays are capped at 120000 ms.
    */
   public RetryScheduler(Handler handler, long baseDelayMs) {
      this.handler = handler;
      this.baseDelayMs = baseDelayMs;
      this.timeoutMs = 120000L;
   }
}
