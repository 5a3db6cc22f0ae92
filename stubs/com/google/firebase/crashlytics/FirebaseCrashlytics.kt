// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which needs a
// google-services configuration and does not start under Robolectric. It only writes to the log:
// the calls the app makes (getInstance, log, recordException) and nothing more.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    fun log(message: String) {
        Log.i(TAG, message)
    }

    /**
     * Logged only; real Crashlytics sends a non-fatal report.
     */
    fun recordException(throwable: Throwable) {
        Log.e(TAG, "recorded", throwable)
    }

    companion object {
        private const val TAG = "Crashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
