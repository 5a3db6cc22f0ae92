// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), whose API artifact is not
// served: only the members this app calls. Initialization completes; every ad request fails with
// NO_FILL, so no ad is ever shown.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

internal val mainHandler = Handler(Looper.getMainLooper())

internal fun noFill() = LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        // Completes on the next main-looper turn with an empty adapter status map; the real SDK
        // reports each adapter's state.
        mainHandler.post { listener.onInitializationComplete(InitializationStatus { emptyMap() }) }
    }

    @JvmStatic
    var requestConfiguration: RequestConfiguration = RequestConfiguration.Builder().build()
        private set

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }
}

enum class AgeRestrictedTreatment { UNSPECIFIED, CHILD, TEEN }

class RequestConfiguration private constructor(val ageRestrictedTreatment: AgeRestrictedTreatment) {
    class Builder {
        private var treatment = AgeRestrictedTreatment.UNSPECIFIED
        fun setAgeRestrictedTreatment(treatment: AgeRestrictedTreatment) = apply { this.treatment = treatment }
        fun build() = RequestConfiguration(treatment)
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdOpened() {}
    open fun onAdClosed() {}
    open fun onAdClicked() {}
    open fun onAdImpression() {}
}

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdClicked() {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: com.google.android.gms.ads.rewarded.RewardItem)
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField val MEDIUM_RECTANGLE = AdSize(300, 250)

        /**
         * Height is fixed at 50 whatever the context, whereas the real SDK computes an adaptive
         * height for the device.
         */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) = AdSize(width, 50)
    }
}

class AdView(context: Context) : FrameLayout(context) {
    private var adUnitId: String = ""
    private var adSize: AdSize? = null

    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun setAdSize(adSize: AdSize) {
        this.adSize = adSize
    }

    var adListener: AdListener = object : AdListener() {}

    fun loadAd(request: AdRequest) {
        // Fails with NO_FILL without checking that the ad unit and size were set; the real AdView
        // throws when they are missing.
        mainHandler.post { adListener.onAdFailedToLoad(noFill()) }
    }

    fun resume() {}
    fun pause() {}
    fun destroy() {}
}

class AdLoader private constructor(private val listener: AdListener) {
    fun loadAd(request: AdRequest) {
        mainHandler.post { listener.onAdFailedToLoad(noFill()) }
    }

    class Builder(context: Context, adUnitId: String) {
        private var listener: AdListener = object : AdListener() {}
        /**
         * The native-ad listener is dropped, so it is never called.
         */
        fun forNativeAd(listener: com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener) = this
        fun withNativeAdOptions(options: com.google.android.gms.ads.nativead.NativeAdOptions) = this
        fun withAdListener(listener: AdListener) = apply { this.listener = listener }
        fun build() = AdLoader(listener)
    }
}
