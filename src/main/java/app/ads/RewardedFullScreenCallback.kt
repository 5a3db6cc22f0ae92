/*
 * Reports the life of one shown rewarded ad to the manager's funnel and hands the outcome back
 * through manager.completeOnceWithResult. Impression, click and show events are only logged, while
 * dismissal and show failure both detach this callback from the ad first. A dismissal passes
 * earnedRef.element as the result, so the reward flag has to be set before the ad closes. A failed
 * show always passes false. Unlike the interstitial path, every dismissal starts a new rewarded
 * preload without showing it, with no session check.
 */
package app.ads

import android.util.Log
import app.functional.SwitchFunction
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.jvm.internal.Ref

/**
 * Full-screen content callback for a shown rewarded ad.
 */
internal class RewardedFullScreenCallback(
    private val manager: AdMobAdManager,
    private val ad: RewardedAd,
    private val earnedRef: Ref.BooleanRef,
    private val retryRef: Ref.BooleanRef,
    private val onDone: Ref.ObjectRef<Function1<Boolean, Unit>>,
    private val continuation: SwitchFunction,
) : FullScreenContentCallback() {

    override fun onAdImpression() {
        manager.funnel.logStage(AdFormat.REWARDED, AdEvent.IMPRESSION)
    }

    override fun onAdClicked() {
        manager.funnel.logStage(AdFormat.REWARDED, AdEvent.CLICKED)
    }

    override fun onAdShowedFullScreenContent() {
        manager.funnel.logStage(AdFormat.REWARDED, AdEvent.SHOW_SUCCESS)
    }

    override fun onAdDismissedFullScreenContent() {
        ad.fullScreenContentCallback = null
        manager.funnel.logStage(AdFormat.REWARDED, AdEvent.CLOSED)
        manager.completeOnceWithResult(retryRef, onDone, continuation, earnedRef.element)
        manager.loadRewarded(showAfterLoad = false)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        ad.fullScreenContentCallback = null
        manager.funnel.logStage(AdFormat.REWARDED, AdEvent.SHOW_FAILED, "code=${adError.code}")
        Log.w("AdManager", "Rewarded show failed: code=${adError.code} ${adError.message}")
        manager.completeOnceWithResult(retryRef, onDone, continuation, false)
    }
}
