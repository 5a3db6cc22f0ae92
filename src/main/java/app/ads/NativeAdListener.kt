/*
 * Forwards native ad callbacks from the ads SDK to AdMobAdManager's funnel in mode 0, and uses the
 * base AdListener behaviour in any other mode. A failed load clears nativeLoading and logs the
 * error. Then, if ads are ready, it asks nativeTimer to schedule a retry and logs whether a retry
 * was scheduled or exhausted.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

// Mode 0 reports native ad events to the manager.
internal class NativeAdListener private constructor(
    val mode: Int,
    val target: Any,
) : AdListener() {
    /**
     * The primary constructor is private and this is the only other constructor, so every instance
     * gets mode 0 with a manager as its target.
     */
    constructor(manager: AdMobAdManager) : this(0, manager)

    override fun onAdImpression() {
        when (mode) {
            0 -> (target as AdMobAdManager).funnel.logStage(AdFormat.NATIVE, AdEvent.IMPRESSION, null)
            else -> super.onAdImpression()
        }
    }

    override fun onAdClicked() {
        when (mode) {
            0 -> (target as AdMobAdManager).funnel.logStage(AdFormat.NATIVE, AdEvent.CLICKED, null)
            else -> super.onAdClicked()
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        when (mode) {
            0 -> {
                val manager = target as AdMobAdManager
                manager.nativeLoading = false
                manager.funnel.logStage(
                    AdFormat.NATIVE,
                    AdEvent.LOAD_FAILED,
                    "code=${error.code}",
                )
                Log.w(
                    "AdManager",
                    "Native preload failed: code=${error.code} domain=${error.domain} message=${error.message}",
                )
                // A retry is only attempted while the manager reports ads can load; otherwise the
                // failure is logged and nothing is rescheduled.
                if (manager.isAdsReady()) {
                    val scheduled = manager.nativeTimer.scheduleRetry(AdLifecycleAction(manager, 2))
                    manager.funnel.logStage(
                        AdFormat.NATIVE,
                        if (scheduled) AdEvent.RETRY_SCHEDULED else AdEvent.RETRY_EXHAUSTED,
                        null,
                    )
                }
            }

            else -> super.onAdFailedToLoad(error)
        }
    }
}
