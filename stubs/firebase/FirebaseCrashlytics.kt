// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics), which needs a Firebase
// project config to run: the members this app calls, writing to the Android log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    fun log(message: String) {
        Log.i("Crashlytics", message)
    }

    fun recordException(throwable: Throwable) {
        Log.w("Crashlytics", "non-fatal", throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
