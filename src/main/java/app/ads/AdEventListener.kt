/*
 * Receives Yandex banner events and rewarded-ad load results in one class; the type code only
 * matters on load failure, where 0 means banner and any other value means rewarded. Rewarded
 * callbacks update the manager's cache, loading flag and retry limiter.
 */
package app.ads

import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener

class AdEventListener(
    private val manager: YandexAdManager,
    private val type: Int
) : BannerAdEventListener, RewardedAdLoadListener {
    override fun onImpression(data: ImpressionData?) { manager.funnel.logStage(AdFormat.BANNER, AdEvent.IMPRESSION) }
    override fun onAdClicked() {
        manager.funnel.logStage(AdFormat.BANNER, AdEvent.CLICKED)
    }

    override fun onAdLoaded() {manager.funnel.logStage(AdFormat.BANNER, AdEvent.LOADED)}
    override fun onAdFailedToLoad(error: AdRequestError) {
        when (type) {
            0 -> manager.funnel.logStage(AdFormat.BANNER, AdEvent.LOAD_FAILED, "code=${error.code}")
            else -> {
                // Clearing the cache and loading flag lets a later preload start fresh; a retry is
                // queued through the limiter only while canPreload allows it.
                manager.rewardedCache = null
                manager.rewardedLoading = false
                manager.funnel.logStage(AdFormat.REWARDED, AdEvent.LOAD_FAILED, "code=${error.code}")

                if (manager.canPreload()) {
                    manager.rewardedLimiter.scheduleRetry(AdLoaderFactory(manager, 6))
                }
            }
        }
    }
    override fun onLeftApplication() {}
    override fun onReturnedToApplication() {}

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        // Storing the ad as a TimedValue and resetting the limiter undoes the state left by the
        // failure path.
        manager.rewardedCache = TimedValue(rewardedAd)
        manager.rewardedLoading = false
        manager.rewardedLimiter.reset()
        manager.funnel.logStage(AdFormat.REWARDED, AdEvent.LOADED)
    }
}
