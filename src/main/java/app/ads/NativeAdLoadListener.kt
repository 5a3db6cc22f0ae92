package app.ads

import com.google.android.gms.ads.nativead.NativeAd

/**
 * Caches a loaded AdMob native ad for [AdMobAdManager.waitForNative].
 */
internal class NativeAdLoadListener(private val manager: AdMobAdManager) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        manager.nativeLoading = false
        // A successful load makes any queued retry unneeded, so it is dropped.
        manager.nativeTimer.cancelPending()
        // A newer ad replaces any cached one.
        manager.cachedNative.set(ExpiringValue(nativeAd))
        manager.funnel.logStage(AdFormat.NATIVE, AdEvent.LOADED)
    }
}
