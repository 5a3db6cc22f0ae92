// Stand-in for com.yandex.mobile.ads.rewarded (Yandex Mobile Ads, not served): loads never fill.
package com.yandex.mobile.ads.rewarded

import android.app.Activity
import android.content.Context
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

interface Reward {
    val amount: Int
    val type: String
}

interface RewardedAd {
    fun setAdEventListener(listener: RewardedAdEventListener?)
    fun show(activity: Activity)
}

interface RewardedAdEventListener {
    fun onAdShown()
    fun onAdFailedToShow(adError: AdError)
    fun onAdDismissed()
    fun onAdClicked()
    fun onAdImpression(impressionData: ImpressionData?)
    fun onRewarded(reward: Reward)
}

interface RewardedAdLoadListener {
    fun onAdLoaded(rewardedAd: RewardedAd)
    fun onAdFailedToLoad(error: AdRequestError)
}

class RewardedAdLoader(context: Context) {
    private var listener: RewardedAdLoadListener? = null

    fun setAdLoadListener(listener: RewardedAdLoadListener?) {
        this.listener = listener
    }

    fun loadAd(configuration: AdRequestConfiguration) {
        // Posts NO_FILL to the listener, if one is set, so onRewarded is never reached; the real
        // loader requests an ad.
        com.yandex.mobile.ads.common.mainHandler.post { listener?.onAdFailedToLoad(com.yandex.mobile.ads.common.noFill()) }
    }
}
