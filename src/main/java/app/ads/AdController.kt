package app.ads

import android.app.Activity
import android.content.Context

/**
 * Common surface for an ad backend: consent, enablement, banner and native creation, lifecycle,
 * and waiting for a native ad.
 */
interface AdController {
   fun getConsentInfo(): ConsentInfo

   fun isEnabled(): Boolean

   /**
    * In AdMobAdManager this also starts an interstitial preload when an attempt is due, so calling
    * it has side effects.
    */
   fun isLoaded(): Boolean

   fun createBanner(context: Context, adUnitId: String, width: Int): AdContainer

   fun createNativeAd(context: Context, adUnitId: String): AdContainer

   fun release()

   fun detachBanner(container: AdContainer)

   fun onConsentResolved(canRequestAds: Boolean)

   fun onNativeAdDestroyed(adViewProvider: AdViewProvider)

   /**
    * AdMobAdManager names force retryOnFail; there it picks a 350 ms delay before the ad shows.
    */
   fun showInterstitial(activity: Activity, force: Boolean, onDismissed: () -> Unit)

   fun start()

   fun preload()

   /**
    * The callback receives whether the reward was earned.
    */
   fun showRewarded(activity: Activity, force: Boolean, callback: (Boolean) -> Unit)

   /**
    * Suspends until a native ad is ready or timeoutMs elapses, whichever comes first.
    */
   suspend fun awaitNativeAd(timeoutMs: Long): AdViewProvider?
}
