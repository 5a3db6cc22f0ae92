package app.ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * Load callback for rewarded pre-loading. On failure a retry is scheduled on the timer
 * when [AdMobAdManager.isAdsReady] is true.
 */
internal class RewardedLoadCallback(private val manager: AdMobAdManager) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        // Cleared before any retry is scheduled, so a failed load leaves no cached ad and no load
        // marked as in progress.
        manager.cachedRewarded = null
        manager.rewardedLoading = false
        manager.funnel.logStage(AdFormat.REWARDED, AdEvent.LOAD_FAILED, "code=${error.code}")
        Log.w("AdManager", "Rewarded preload failed: code=${error.code} domain=${error.domain} message=${error.message}")

        if (manager.isAdsReady()) {
            // A retry is queued only while isAdsReady() holds; if schedule returns false the
            // funnel records RETRY_EXHAUSTED instead.
            val event = if (manager.rewardedTimer.scheduleRetry(AdLifecycleAction(manager, 0))) {
                AdEvent.RETRY_SCHEDULED
            } else {
                AdEvent.RETRY_EXHAUSTED
            }
            manager.funnel.logStage(AdFormat.REWARDED, event, null)
        }
    }

    override fun onAdLoaded(ad: RewardedAd) {
        manager.cachedRewarded = ExpiringValue(ad)
        manager.rewardedLoading = false
        manager.rewardedTimer.start()
        manager.funnel.logStage(AdFormat.REWARDED, AdEvent.LOADED)
    }
}
