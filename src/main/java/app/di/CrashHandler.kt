/*
 * Records every uncaught exception with the application's crash reporter, then passes it on to the
 * previously installed handler, if there was one.
 */
package app.di

import com.miui.xiaomi.themess.ThemessApplication

class CrashHandler(
    val application: ThemessApplication,
    val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        application.crashReporter.record(e)
        defaultHandler?.uncaughtException(t, e)
    }
}
