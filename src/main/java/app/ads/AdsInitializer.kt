package app.ads

import app.agesignals.PlayAgeSignalsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class AdsInitializer(
    val consentManager: ConsentManager,
    val playAgeSignalsManager: PlayAgeSignalsManager,
    val adRequestConfigurator: AdsMarker,
    val adManager: AdManager2
) {
    /**
     * Main.immediate runs work inline when already on the main thread.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main.immediate)
    @Volatile private var initialized = false
}
