/*
 * Handles Yandex app-open and native ad load results for a YandexAdManager, with the type code
 * choosing the format only on failure: 0 means app open, anything else native. Native results
 * update the loading flag, retry limiter and a cache set through compareAndSet.
 */
package app.ads

import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener

class AdLoadListener(
    private val manager: YandexAdManager,
    private val type: Int
) : AppOpenAdLoadListener, NativeAdLoadListener {
    override fun onAdLoaded(nativeAd: NativeAd) {
        // Loading flag and limiter are reset before the cache check, so they reset even when the
        // ad is then discarded.
        manager.nativeLoading = false
        manager.nativeLimiter.reset()
        manager.funnel.logStage(AdFormat.NATIVE, AdEvent.LOADED)
        if (manager.nativeCache.compareAndSet(null, TimedValue(nativeAd))) return
        // The cache is already occupied, so this ad is discarded.
        manager.funnel.logStage(AdFormat.NATIVE, AdEvent.DISCARDED, "cache occupied")
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        when (type) {
            0 -> manager.funnel.logStage(
                AdFormat.APP_OPEN,
                AdEvent.LOAD_FAILED,
                "code=${error.code}"
            )
            else -> {
                manager.nativeLoading = false
                manager.funnel.logStage(AdFormat.NATIVE, AdEvent.LOAD_FAILED, "code=${error.code}")
                if (manager.canPreload()) {
                    manager.nativeLimiter.scheduleRetry(AdLoaderFactory(manager, 5))
                }
            }
        }
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        // The load time is recorded in wall-clock milliseconds next to the ad.
        manager.appOpenAd = ad
        manager.appOpenLoadedAt = System.currentTimeMillis()
        manager.funnel.logStage(AdFormat.APP_OPEN, AdEvent.LOADED)
    }
}
