package app.ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Load callback for interstitial pre-loading.
 *
 * On failure a retry is scheduled on the timer when [AdMobAdManager.isAdsReady] is true.
 */
internal class InterstitialLoadCallback(private val manager: AdMobAdManager) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        // Cleared before any retry is scheduled, so a failed load leaves no cached ad and no load
        // marked as in progress.
        manager.cachedInterstitial = null
        manager.interstitialLoading = false
        manager.funnel.logStage(AdFormat.INTERSTITIAL, AdEvent.LOAD_FAILED, "code=${error.code}")
        Log.w("AdManager", "Interstitial preload failed: code=${error.code} domain=${error.domain} message=${error.message}")

        if (manager.isAdsReady()) {
            // A retry is queued only while isAdsReady() holds; a false result from schedule is
            // logged as RETRY_EXHAUSTED instead of RETRY_SCHEDULED.
            val event = if (manager.interstitialTimer.scheduleRetry(AdLifecycleAction(manager, 1))) {
                AdEvent.RETRY_SCHEDULED
            } else {
                AdEvent.RETRY_EXHAUSTED
            }
            manager.funnel.logStage(AdFormat.INTERSTITIAL, event, null)
        }
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        manager.cachedInterstitial = ExpiringValue(ad)
        manager.interstitialLoading = false
        manager.interstitialTimer.start()
        manager.funnel.logStage(AdFormat.INTERSTITIAL, AdEvent.LOADED)
    }
}
