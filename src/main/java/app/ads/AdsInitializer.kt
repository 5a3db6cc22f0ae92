/*
 * Groups consent, age-signal, request-configuration and regional ad-manager objects with a
 * main-thread coroutine scope, and hands itself to AgeRestrictionSetter when preloadAds runs.
 */
package app.ads

import app.agesignals.PlayAgeSignalsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class AdsInitializer(
    val consentManager: ConsentManager,
    val playAgeSignalsManager: PlayAgeSignalsManager,
    val adRequestConfigurator: AdRequestConfigurator,
    val adManager: RegionalAdManager
) {
    val scope = CoroutineScope(Job() + Dispatchers.Main.immediate)
    /**
     * Volatile, so a write on one thread is seen by reads on other threads.
     */
    @Volatile var isInitialized = false

    /**
     * Applies the age treatment, then starts the chosen ad network.
     */
    suspend fun preloadAds() = AgeRestrictionSetter(this).configure()
}
