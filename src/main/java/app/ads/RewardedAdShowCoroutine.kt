/*
 * Shows a rewarded ad: waits up to five seconds for a loaded one, then either reports failure or
 * passes the ad to the manager to show once the activity is resumed.
 */
package app.ads

import android.app.Activity
import app.session.DispatchingCallable
import app.functional.SwitchFunction
import com.yandex.mobile.ads.rewarded.RewardedAd

class RewardedAdShowCoroutine(
    private val manager: RewardedAdManager,
    private val callback: SwitchFunction,
    private val activity: Activity,
    private val useFullScreen: Boolean
) {
    suspend fun run() {
        // Waits at most 5 seconds for a loaded ad
        val ad = manager.loadRewardedAd(5000L) as RewardedAd?
        if (ad == null) {
            // The failure is recorded before the callback hears false, and a null ad ends the run
            // here.
            manager.funnel.record(AdFormat.REWARDED, AdEvent.SHOW_FAILED, "not ready")
            callback.invoke(false)
            return
        }

        val invocation = DispatchingCallable(callback, 5)
        val task = AdShowTask(ad, manager, callback, activity, 2)
        manager.showWhenResumed(activity, useFullScreen, invocation, task)
    }
}
