// Stand-in for com.google.android.gms.ads.initialization (Google Mobile Ads, not served): the
// listener and status types the app calls.
package com.google.android.gms.ads.initialization

fun interface InitializationStatus {
    fun getAdapterStatusMap(): Map<String, Any>
}

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}
