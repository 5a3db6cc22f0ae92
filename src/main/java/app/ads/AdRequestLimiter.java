/*
 * Throttles ad requests in two independent ways. An attempt count with a 60000 ms window is
 * checked by canAttempt and recorded by tryRecordAttempt. Separately, per-format counters are
 * capped through tryIncrement. resetRequestStateAfterBackground clears both.
 */
package app.ads;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.NoWhenBranchMatchedException;

public final class AdRequestLimiter {
   public volatile int attemptCount;
   public final ConcurrentHashMap<AdFormat, AtomicInteger> counters = new ConcurrentHashMap<>();
   public volatile long windowStart;
   public volatile Long lastAttemptTime;

   public AdRequestLimiter() {
      // Registers an observer on the process-wide lifecycle and hands it this limiter.
      androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleDispatcher(this, 1));
   }

   public final boolean canAttempt() {
      int count = this.attemptCount;
      long start = this.windowStart;
      long now = System.currentTimeMillis();
      int next = count + 1;
      // Only reads the fields, so it reports the same rule as tryRecordAttempt without recording
      // anything. With count 0 it returns true, with count 1 it always returns false, and with
      // count 2 or more it needs 60000 ms since windowStart.
      return next == 1 || next != 2 && now - start >= 60000L;
   }

   public final boolean tryIncrement(AdFormat format) {
      int limit;
      // The cap depends on the enum position. Ordinal 0 allows 8 requests, ordinals 1 and 2 allow
      // 40 each, and ordinals 3 and 4 always pass uncounted.
      int i = format.ordinal();
      if (i == 0) {
         limit = 8;
      } else if (i == 1 || i == 2) {
         limit = 40;
      } else if (i == 3 || i == 4) {
         return true;
      } else {
         throw new NoWhenBranchMatchedException();
      }
      AtomicInteger atomicInteger = counters.get(format);
      if (atomicInteger == null) {
         atomicInteger = new AtomicInteger();
         // When two threads create a counter at once, putIfAbsent keeps a single counter per
         // format and the loser adopts the winner's.
         AtomicInteger putIfAbsent = counters.putIfAbsent(format, atomicInteger);
         if (putIfAbsent != null) {
            atomicInteger = putIfAbsent;
         }
      }
      int current;
      // The compare-and-set loop increments only below the cap, so racing callers cannot push past
      // it. For example, with limit 8 and the counter at 7, one of two concurrent calls gets true
      // and the other gets false.
      do {
         current = atomicInteger.get();
         if (current >= limit) {
            return false;
         }
      } while (!atomicInteger.compareAndSet(current, current + 1));
      return true;
   }

   /**
    * Starts a fresh session after a long stay in the background: counts, caps and the window.
    */
   public final void resetRequestStateAfterBackground() {
      this.attemptCount = 0;
      this.windowStart = 0L;
      this.counters.clear();
      this.lastAttemptTime = null;
   }

   public final boolean tryRecordAttempt(long now) {
      int count = this.attemptCount;
      boolean allowed = true;
      // The count grows even on refusal, so the second call is always refused and later calls
      // depend only on the window.
      this.attemptCount = count + 1;
      if (this.attemptCount != 1 && (this.attemptCount == 2 || now - this.windowStart < 60000L)) {
         allowed = false;
      }
      if (allowed) {
         // Only an allowed attempt moves the window start. For example, allowed at 0 means a call
         // at 30000 is refused, while a call at 70000 is allowed and moves the start to 70000.
         this.windowStart = now;
      }
      return allowed;
   }
}
