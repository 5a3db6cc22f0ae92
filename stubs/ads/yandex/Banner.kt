// Stand-in for com.yandex.mobile.ads.banner (Yandex Mobile Ads, not served): banners never fill.
package com.yandex.mobile.ads.banner

import android.content.Context
import android.widget.FrameLayout
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

class BannerAdSize private constructor(val width: Int, val height: Int) {
    companion object {
        /**
         * Fixed height of 50, unlike the real adaptive size.
         */
        @JvmStatic
        fun stickySize(context: Context, width: Int) = BannerAdSize(width, 50)

        @JvmStatic
        fun fixedSize(context: Context, width: Int, height: Int) = BannerAdSize(width, height)
    }
}

interface BannerAdEventListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(error: AdRequestError)
    fun onAdClicked()
    fun onLeftApplication()
    fun onReturnedToApplication()
    fun onImpression(impressionData: ImpressionData?)
}

class BannerAdView(context: Context) : FrameLayout(context) {
    private var listener: BannerAdEventListener? = null

    /**
     * Both setters discard their arguments, so loadAd never checks them.
     */
    fun setAdSize(size: BannerAdSize) {}
    fun setAdUnitId(adUnitId: String) {}
    fun setBannerAdEventListener(listener: BannerAdEventListener?) {
        this.listener = listener
    }

    fun loadAd(request: AdRequest) {
        com.yandex.mobile.ads.common.mainHandler.post { listener?.onAdFailedToLoad(com.yandex.mobile.ads.common.noFill()) }
    }

    fun destroy() {
        listener = null
    }
}
