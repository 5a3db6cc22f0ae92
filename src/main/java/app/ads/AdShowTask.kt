/*
 * Shows one full-screen ad on the given activity when invoked: format 0 is an AdMob interstitial,
 * 1 a Yandex interstitial, anything else a Yandex rewarded ad, and primary and secondary swap
 * roles between ad and manager by format. Each path shares a completed flag between its listener
 * and its failure handling, and a throw from show becomes a completion instead of escaping.
 */
package app.ads

import android.app.Activity
import android.util.Log
import app.callbacks.RewardedEventListener
import app.functional.SwitchFunction
import app.listeners.InterstitialEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.rewarded.RewardedAd
import kotlin.jvm.internal.Ref

class AdShowTask(
    private val primary: Any,
    private val secondary: Any,
    private val callback: Function<*>,
    private val activity: Activity,
    private val format: Int,
) : () -> Any? {

    private fun showInterstitial(
        target: Activity,
        manager: AdMobAdManager,
        ad: InterstitialAd,
        onComplete: () -> Unit,
    ) {
        // Ref holders let the timeout runnable, the content callback and the failure path share
        // one completed flag and one timeout reference; timeoutRef is filled before posting so
        // both hold it from the start, and the timeout fires after 45000 ms, i.e. 45 s.
        val completed = Ref.BooleanRef()
        val timeoutRef = Ref.ObjectRef<Runnable>()
        val timeout = AdTimeoutRunnable(completed, manager, timeoutRef, onComplete, 0)
        timeoutRef.element = timeout
        manager.mainHandler.postDelayed(timeout, 45000L)
        ad.fullScreenContentCallback = InterstitialContentCallback(manager, ad, completed, timeoutRef, onComplete)
        val error = runCatching { ad.show(target) }.exceptionOrNull()
        if (error != null) {
            manager.funnel.logStage(AdFormat.INTERSTITIAL, AdEvent.SHOW_FAILED, "threw")
            Log.w("AdManager", "Interstitial show threw: " + error.message)
            AdMobAdManager.completeOnceInvoke(completed, manager, timeoutRef, onComplete)
        }
    }

    private fun showYandexInterstitial(
        target: Activity,
        ad: com.yandex.mobile.ads.interstitial.InterstitialAd,
        manager: YandexAdManager,
        onComplete: () -> Unit,
    ) {
        val completed = Ref.BooleanRef()
        ad.setAdEventListener(InterstitialEventListener(manager, completed, onComplete, 2))
        val error = runCatching { ad.show(target) }.exceptionOrNull()
        // No timeout here: only a throw from show completes directly, and the flag check skips
        // onComplete if the listener already set the flag.
        if (error != null && !completed.element) {
            completed.element = true
            onComplete()
        }
    }

    private fun showRewarded(
        target: Activity,
        rewardedAd: RewardedAd,
        manager: YandexAdManager,
        onResult: SwitchFunction,
    ) {
        val granted = Ref.BooleanRef()
        val completed = Ref.BooleanRef()
        rewardedAd.setAdEventListener(RewardedEventListener(manager, completed, onResult, granted, 3))
        val error = runCatching { rewardedAd.show(target) }.exceptionOrNull()
        if (error != null) {
            // A throw from show reports the rewarded attempt as not granted by passing false.
            YandexAdManager.completeRewarded(completed, onResult, false)
        }
    }

    override fun invoke(): Any? {
        when(format) {
            0 -> showInterstitial(
                target = activity,
                manager = primary as AdMobAdManager,
                ad = secondary as InterstitialAd,
                onComplete = callback as () -> Unit
            )
            1 -> showYandexInterstitial(
                target = activity,
                ad = primary as com.yandex.mobile.ads.interstitial.InterstitialAd,
                manager = secondary as YandexAdManager,
                onComplete = callback as () -> Unit,
            )
            else -> showRewarded(
                target = activity,
                rewardedAd = primary as RewardedAd,
                manager = secondary as YandexAdManager,
                onResult = callback as SwitchFunction,
            )
        }

        return Unit
    }
}
