/*
 * Waits for a rewarded ad with a 5000 timeout. On a miss it logs the failure and reports false to
 * onResult. Otherwise runWhenResumed gets a result callback task and a show action.
 */
package app.ads

import android.app.Activity
import android.util.Log
import app.functional.SwitchFunction
import kotlin.jvm.internal.Ref

internal suspend fun AdMobAdManager.showRewarded(
    activity: Activity,
    allowForeground: Boolean,
    onResult: SwitchFunction,
) {
    val ad = AdMobAdManager.awaitRewarded(this, 5000L)
    if (ad == null) {
        funnel.logStage(AdFormat.REWARDED, AdEvent.SHOW_FAILED, "not ready")
        Log.w(
            "AdManager",
            "Rewarded not ready (canLoad=${isAdsReady()}, initialized=${startupComplete})",
        )
        onResult(false)
        return
    }

    // Starts empty and is passed only to the show action.
    val rewardedHandled = Ref.ObjectRef<Any?>()

    runWhenResumed(
        activity,
        allowForeground,
        AdCallbackTask(1, this, onResult),
        AdActionRunnable(this, ad, onResult, rewardedHandled, activity),
    )
}
