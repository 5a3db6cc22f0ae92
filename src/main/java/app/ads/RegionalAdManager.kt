/*
 * Chooses one ad back-end at construction, Yandex when the region resolver's flag is true and
 * AdMob otherwise, and forwards each overridden AdController call to it. Reading the lazy flag can
 * run the region check on the constructing thread, including its blocking IP lookup. Two extra
 * helpers clear a native ad slot and show an interstitial from any Context.
 */
package app.ads

import android.app.Activity
import android.content.Context
import app.ui.compose.NativeAdSlot
import javax.inject.Provider

class RegionalAdManager(
    regionResolver: RegionResolver,
    admob: Provider<AdController>,
    yandex: Provider<AdController>
) : AdController {
    /**
     * Kept so that other classes, such as ForegroundActivityTracker, can reach the Yandex
     * controller.
     */
    val yandexProvider: Provider<AdController> = yandex
    /**
     * The lazy value is computed once and cached, so every instance makes the same choice; a
     * non-Boolean value throws here.
     */
    val useYandex: Boolean = regionResolver.regionFlag.value as Boolean
    /**
     * Only the chosen provider's get is called, so this constructor never creates the other
     * back-end.
     */
    val delegate: AdController = if (useYandex) {
        yandex.get()
    } else {
        admob.get()
    }

    override fun isLoaded() = delegate.isLoaded()
    override fun showInterstitial(activity: Activity, nonPersonalized: Boolean, callback: () -> Unit) =
        delegate.showInterstitial(activity, nonPersonalized, callback)
    override fun onNativeAdDestroyed(vp: AdViewProvider) = delegate.onNativeAdDestroyed(vp)
    override fun start() = delegate.start()
    override fun preload() = delegate.preload()
    override suspend fun awaitNativeAd(timeoutMs: Long): AdViewProvider? = delegate.awaitNativeAd(timeoutMs)
    override fun isEnabled() = delegate.isEnabled()
    override fun release() = delegate.release()
    override fun detachBanner(container: AdContainer) = delegate.detachBanner(container)
    override fun getConsentInfo() = delegate.getConsentInfo()
    override fun onConsentResolved(canRequestAds: Boolean) = delegate.onConsentResolved(canRequestAds)
    override fun createBanner(context: Context, unitId: String, width: Int) =
        delegate.createBanner(context, unitId, width)
    override fun showRewarded(activity: Activity, nonPersonalized: Boolean, onResult: (Boolean) -> Unit) =
        delegate.showRewarded(activity, nonPersonalized, onResult)
    override fun createNativeAd(context: Context, unitId: String) =
        delegate.createNativeAd(context, unitId)

    /**
     * Hands the slot's ad back to the back-end and empties the slot.
     */
    fun releaseNativeAd(slot: NativeAdSlot) {
        // The back-end is told about the ad before the slot is cleared; clearing the slot first
        // would lose the reference.
        slot.adState.value?.let { delegate.onNativeAdDestroyed(it) }
        slot.adState.value = null
    }

    /**
     * Shows an interstitial over the activity behind [context], then runs [onDismissed].
     */
    fun showInterstitial(context: Context, onDismissed: () -> Unit = {}) {
        // When no activity is found, the callback runs at once, so callers waiting for dismissal
        // still continue.
        val activity = context.findActivity() ?: return onDismissed()
        // This path always requests non-personalized ads.
        showInterstitial(activity, true, onDismissed)
    }
}
