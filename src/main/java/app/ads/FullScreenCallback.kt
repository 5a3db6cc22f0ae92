/*
 * Reports the life of one shown interstitial to the manager's funnel and hands completion back to
 * the manager. Impression, click and show events are only logged. Dismissal and show failure both
 * detach this callback from the ad and pass the shared shownRef, retryRef and onDone to
 * manager.completeOnceInvoke, so either path ends the show through the same manager step. Only a
 * dismissal starts a new interstitial preload without showing it, and only while the activity
 * session is active.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlin.jvm.internal.Ref

/**
 * Full-screen content callback for a shown interstitial ad.
 */
internal class FullScreenCallback(
    private val manager: AdMobAdManager,
    private val ad: InterstitialAd,
    private val shownRef: Ref.BooleanRef,
    private val retryRef: Ref.ObjectRef<Function0<Unit>>,
    private val onDone: () -> Unit,
) : FullScreenContentCallback() {

    override fun onAdImpression() {
        manager.funnel.logStage(AdFormat.INTERSTITIAL, AdEvent.IMPRESSION)
    }

    override fun onAdClicked() {
        manager.funnel.logStage(AdFormat.INTERSTITIAL, AdEvent.CLICKED)
    }

    override fun onAdShowedFullScreenContent() {
        manager.funnel.logStage(AdFormat.INTERSTITIAL, AdEvent.SHOW_SUCCESS)
    }

    override fun onAdDismissedFullScreenContent() {
        // Detaching first means the ad no longer holds this callback once the show has ended.
        ad.fullScreenContentCallback = null
        manager.funnel.logStage(AdFormat.INTERSTITIAL, AdEvent.CLOSED)
        manager.completeOnceInvoke(shownRef, retryRef, onDone)
        if (manager.activitySessionTracker.isActive) {
            manager.loadInterstitial(showAfterLoad = false)
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        ad.fullScreenContentCallback = null
        manager.funnel.logStage(AdFormat.INTERSTITIAL, AdEvent.SHOW_FAILED, "code=${adError.code}")
        Log.w("AdManager", "Interstitial show failed: code=${adError.code} ${adError.message}")
        manager.completeOnceInvoke(shownRef, retryRef, onDone)
    }
}
