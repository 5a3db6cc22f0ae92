// Stand-in for com.yandex.mobile.ads.appopenad (Yandex Mobile Ads, not served): loads never fill.
package com.yandex.mobile.ads.appopenad

import android.app.Activity
import android.content.Context
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError

interface AppOpenAd {
    fun show(activity: Activity)
}

interface AppOpenAdLoadListener {
    fun onAdLoaded(appOpenAd: AppOpenAd)
    fun onAdFailedToLoad(error: AdRequestError)
}

class AppOpenAdLoader(context: Context) {
    private var listener: AppOpenAdLoadListener? = null

    fun setAdLoadListener(listener: AppOpenAdLoadListener?) {
        this.listener = listener
    }

    fun loadAd(configuration: AdRequestConfiguration) {
        // Posts NO_FILL to the listener, if one is set, without requesting anything.
        com.yandex.mobile.ads.common.mainHandler.post { listener?.onAdFailedToLoad(com.yandex.mobile.ads.common.noFill()) }
    }
}
