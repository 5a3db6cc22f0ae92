// Stand-in for com.yandex.mobile.ads.nativeads (Yandex Mobile Ads, not served): loads never fill;
// the view and binder types let the app's native card code run.
package com.yandex.mobile.ads.nativeads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.yandex.mobile.ads.common.AdRequestError

interface NativeAd {
    fun bindNativeAd(binder: NativeAdViewBinder)
}

interface NativeAdLoadListener {
    fun onAdLoaded(nativeAd: NativeAd)
    fun onAdFailedToLoad(error: AdRequestError)
}

class NativeAdRequestConfiguration private constructor(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        fun build() = NativeAdRequestConfiguration(adUnitId)
    }
}

class NativeAdLoader(context: Context) {
    private var listener: NativeAdLoadListener? = null

    fun setNativeAdLoadListener(listener: NativeAdLoadListener?) {
        this.listener = listener
    }

    fun loadAd(configuration: NativeAdRequestConfiguration) {
        // Posts NO_FILL to the listener, if one is set; no NativeAd is ever delivered, unlike with
        // the real loader.
        com.yandex.mobile.ads.common.mainHandler.post { listener?.onAdFailedToLoad(com.yandex.mobile.ads.common.noFill()) }
    }
}

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

class NativeAdViewBinder private constructor(val nativeAdView: NativeAdView, val views: Map<String, View?>) {
    class Builder(private val nativeAdView: NativeAdView) {
        /**
         * Views are only recorded under fixed names; the real binder wires them to a loaded ad.
         */
        private val views = HashMap<String, View?>()
        fun setTitleView(view: TextView?) = apply { views["title"] = view }
        fun setBodyView(view: TextView?) = apply { views["body"] = view }
        fun setMediaView(view: MediaView?) = apply { views["media"] = view }
        fun setSponsoredView(view: TextView?) = apply { views["sponsored"] = view }
        fun build() = NativeAdViewBinder(nativeAdView, views)
    }
}
