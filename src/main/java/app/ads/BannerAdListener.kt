/*
 * Logs each stage of an AdMob banner's load cycle. After a failed load it schedules at most one
 * reload, 45 seconds later, on the manager's main handler. The retry counter is a Ref.IntRef
 * supplied by the caller, so it persists across loads of the same AdView, and a successful load
 * resets it.
 */
package app.ads

import android.os.SystemClock
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import kotlin.jvm.internal.Ref

class BannerAdListener(
    private val retryCount: Ref.IntRef,
    private val manager: AdMobAdManager,
    private val adView: AdView
) : AdListener() {
    override fun onAdLoaded() {
        // Resetting gives a later failure its single retry again.
        retryCount.element = 0
        with(manager.funnel) { logStage(AdFormat.BANNER, AdEvent.LOADED) }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        with(manager) {
            funnel.logStage(AdFormat.BANNER, AdEvent.LOAD_FAILED, "code=${error.code}")

            // When the manager reports ads not ready, the failure is logged but no retry is
            // scheduled.
            if (!isAdsReady()) return
            // With the limit at 1, the first failure schedules a retry and a second failure in a
            // row logs exhaustion and stops.
            if (retryCount.element >= 1) {
                funnel.logStage(AdFormat.BANNER, AdEvent.RETRY_EXHAUSTED)
                return
            }

            // The adView is the token for postAtTime, so handler callbacks for this banner can be
            // removed by that token. The time is on the uptime clock.
            retryCount.element++
            mainHandler.postAtTime(
                { adView.loadAd(AdRequest.Builder().build()) },
                adView, SystemClock.uptimeMillis() + 45_000L,
            )
            funnel.logStage(AdFormat.BANNER, AdEvent.RETRY_SCHEDULED)
        }
    }

    override fun onAdImpression() {
        with(manager.funnel) { logStage(AdFormat.BANNER, AdEvent.IMPRESSION) }
    }
}
