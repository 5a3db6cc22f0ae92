package app.ads

import android.app.Activity
import android.content.Context

/**
 * Common surface for an ad backend: consent, enablement, banner and native creation, lifecycle,
 * and waiting for initialization.
 */
interface AdController {
   fun getConsentInfo(): ConsentInfo

   fun isEnabled(): Boolean

   fun isLoaded(): Boolean

   fun createBanner(context: Context, adUnitId: String, width: Int): AdContainer

   fun createNativeAd(context: Context, adUnitId: String): AdContainer

   fun release()

   fun setContainer(container: AdContainer)

   fun setPro(pro: Boolean)

   fun setViewProvider(adViewProvider: AdViewProvider)

   fun showConsentForm(activity: Activity, force: Boolean, onDismissed: () -> Unit)

   fun start()

   fun stop()

   /**
    * The callback receives the consent outcome; force asks again even when consent was already
    * gathered.
    */
   fun requestConsent(activity: Activity, force: Boolean, callback: (Boolean) -> Unit)

   /**
    * Suspends until initialization finishes or timeoutMs elapses, whichever comes first.
    */
   suspend fun awaitInitialization(timeoutMs: Long): AdViewProvider?
}
