/*
 * Fills its injected fields straight from the singleton component, then at start-up launches
 * locale set-up, wraps the default crash handler and connects billing. Coil asks this class for
 * its image loader through newImageLoader, which returns the injected one, so inject must run
 * before that.
 */
package com.miui.xiaomi.themess

import app.ads.ForegroundActivityTracker
import android.app.Application
import app.billing.BillingConnectionListener
import app.billing.BillingManager
import app.theme.cache.LanguageCodeStore
import callback.AppCallback
import coil.ImageLoader
import coil.ImageLoaderFactory
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.crash.CrashReporter
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import app.di.CrashHandler
import app.di.LocaleInitializer
import app.di.SingletonCImpl
import app.di.SingletonComponentEntryPoint
import javax.inject.Inject

@HiltAndroidApp
class ThemessApplication : Application(), ImageLoaderFactory, GeneratedComponentManagerHolder {

    @Inject lateinit var imageLoader: ImageLoader

    @Inject lateinit var billingManager: BillingManager
    @Inject lateinit var crashReporter: CrashReporter
    @Inject lateinit var languageCodeStore: LanguageCodeStore
    @Inject lateinit var appOpenAdManager: ForegroundActivityTracker

    var injected = false
    val applicationComponentManager = ApplicationComponentManager(AppCallback(this, 3))

    /**
     * Each field comes from its provider on SingletonCImpl. The injected flag limits the
     * assignments to a single pass, but super.onCreate is called on every call.
     */
    fun inject() {
        if (!injected) {
            injected = true
            val entryPoint = applicationComponentManager.generatedComponent() as SingletonComponentEntryPoint
            // If the generated component is not a SingletonCImpl, this cast throws
            // ClassCastException.
            val component = entryPoint as SingletonCImpl
            imageLoader = component.imageLoaderProvider.get() as ImageLoader
            billingManager = component.billingManagerProvider.get() as BillingManager
            crashReporter = component.crashReporterProvider.get() as CrashReporter
            languageCodeStore = component.settingsRepository.get() as LanguageCodeStore
            appOpenAdManager = component.foregroundActivityTrackerProvider.get() as ForegroundActivityTracker
        }
        super.onCreate()
    }

    override fun componentManager(): GeneratedComponentManager<*> = applicationComponentManager

    override fun generatedComponent(): Any = applicationComponentManager.generatedComponent()

    override fun newImageLoader(): ImageLoader = imageLoader

    override fun onCreate() {
        inject()
        // MainScope dispatches to the main thread, so the locale work starts after the current
        // main-thread work and onCreate does not wait for it.
        MainScope().launch { LocaleInitializer(this@ThemessApplication).initialize() }
        // Installs a global crash handler that is given the previous default handler.
        val originalHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this, originalHandler))
        val manager = billingManager
        // Checking connected keeps startConnection from being called on a client that is already
        // connected.
        if (!manager.connected) {
            manager.billingClient.startConnection(BillingConnectionListener(manager))
        }
        // Fails early if the app-open ad manager was not injected.
        appOpenAdManager
    }
}
