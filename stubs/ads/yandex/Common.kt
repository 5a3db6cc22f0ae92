// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads, not served): the common types
// this app calls. Initialization completes; every ad request fails with "no fill".
package com.yandex.mobile.ads.common

import android.content.Context
import android.os.Handler
import android.os.Looper

internal val mainHandler = Handler(Looper.getMainLooper())

internal fun noFill() = AdRequestError(AdRequestError.Code.NO_FILL, "Ad request completed successfully, but there are no ads available.")

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: InitializationListener) {
        // Context ignored; no SDK set-up happens before the callback.
        mainHandler.post { listener.onInitializationCompleted() }
    }
}

fun interface InitializationListener {
    fun onInitializationCompleted()
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdRequestConfiguration private constructor(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        fun build() = AdRequestConfiguration(adUnitId)
    }
}

class AdRequestError(val code: Int, val description: String) {
    object Code {
        const val NO_FILL = 4
    }
}

class AdError(val description: String)

interface ImpressionData {
    val rawData: String
}
