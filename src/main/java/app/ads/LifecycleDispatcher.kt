package app.ads

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Routes [DefaultLifecycleObserver] callbacks to the correct handler based on [kind].
 *
 * kind 0 — AdMobAdManager:   start/stop its load timers
 * kind 1 — AdRequestLimiter: reset request state after a long stay in background
 * other  — YandexAdManager:  start/stop its limiters
 */
internal class LifecycleDispatcher(
    private val target: Any,
    private val kind: Int,
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        when (kind) {
            // The target must match the kind; a mismatched pair throws ClassCastException on the
            // first callback.
            0 -> (target as AdMobAdManager).let { ad ->
                ad.bannersEnabled = true
                ad.interstitialTimer.start()
                ad.rewardedTimer.start()
                ad.nativeTimer.start()
            }
            1 -> (target as AdRequestLimiter).let { limiter ->
                // Reset request state after 30 min in background.
                val last = limiter.lastAttemptTime
                // 1_800_000 ms is 30 minutes. A null lastAttemptTime means no stop has been
                // recorded yet, so nothing is reset.
                if (last != null && System.currentTimeMillis() - last >= 1_800_000L) {
                    limiter.resetRequestStateAfterBackground()
                }
            }
            else -> (target as YandexAdManager).let { ad ->
                ad.adsAllowed = true
                ad.interstitialLimiter.start()
                ad.rewardedLimiter.start()
                ad.nativeLimiter.start()
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        when (kind) {
            0 -> (target as AdMobAdManager).let { ad ->
                ad.bannersEnabled = false
                // This mirrors onStart: the flag is cleared and the same three timers are stopped.
                ad.interstitialTimer.stop()
                ad.rewardedTimer.stop()
                ad.nativeTimer.stop()
            }
            // Records when the app went to background; onStart measures the 30-minute gap from
            // this time.
            1 -> (target as AdRequestLimiter).lastAttemptTime = System.currentTimeMillis()
            else -> (target as YandexAdManager).let { ad ->
                ad.adsAllowed = false
                ad.interstitialLimiter.stop()
                ad.rewardedLimiter.stop()
                ad.nativeLimiter.stop()
            }
        }
    }
}
