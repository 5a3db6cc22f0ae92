// Stand-in for the Google Mobile Ads full-screen formats (interstitial, rewarded; not served):
// loads always fail with NO_FILL.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(ad: InterstitialAd) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class InterstitialAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?
    abstract fun show(activity: Activity)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            // Posts a NO_FILL failure without any request or argument check; the real load fetches
            // an ad.
            com.google.android.gms.ads.mainHandler.post { callback.onAdFailedToLoad(com.google.android.gms.ads.noFill()) }
        }
    }
}
