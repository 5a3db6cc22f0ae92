package app.crash

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Sends caught errors to Crashlytics; the instance is taken on first use and stays null where
 * Crashlytics cannot start.
 */
class CrashReporter {

    /**
     * runCatching turns a failing getInstance into null, so record still logs when Crashlytics is
     * absent.
     */
    val firebase: Lazy<FirebaseCrashlytics?> = lazy { runCatching { FirebaseCrashlytics.getInstance() }.getOrNull() }

    fun record(throwable: Throwable) {
        Log.w("CrashReporter", throwable.message, throwable)
        firebase.value?.recordException(throwable)
    }

    /**
     * Same as record.
     */
    fun report(throwable: Throwable) = record(throwable)
}
