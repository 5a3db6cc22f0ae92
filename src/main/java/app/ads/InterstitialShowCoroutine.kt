/*
 * Waits for a loaded interstitial with a 5000 timeout. If none comes back, it logs the failure and
 * calls onDismiss at once. Otherwise it hands a dismiss callback task and a show task to
 * runWhenResumed.
 */
package app.ads

import android.app.Activity
import android.util.Log

internal suspend fun AdMobAdManager.showInterstitial(
    activity: Activity,
    allowForeground: Boolean,
    onDismiss: () -> Unit,
) {
    val ad = AdMobAdManager.awaitInterstitial(this, 5000L)
    if (ad == null) {
        funnel.logStage(AdFormat.INTERSTITIAL, AdEvent.SHOW_FAILED, "not ready")
        Log.w(
            "AdManager",
            "Interstitial not ready (canLoad=${isAdsReady()}, initialized=${startupComplete})",
        )
        onDismiss()
        return
    }
    runWhenResumed(
        activity,
        allowForeground,
        AdCallbackTask(0, this, onDismiss),
        AdShowTask(this, ad, onDismiss, activity, 0),
    )
}
