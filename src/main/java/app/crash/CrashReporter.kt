package app.crash

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Sends logs and non-fatal errors to Crashlytics when it is available.
 */
class CrashReporter {
    val firebase: Lazy<FirebaseCrashlytics?> = lazy { runCatching { FirebaseCrashlytics.getInstance() }.getOrNull() }
}
