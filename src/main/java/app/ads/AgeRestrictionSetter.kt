/*
 * Applies an age-restricted treatment to Mobile Ads and only then starts the regional ad manager.
 */
package app.ads

import com.google.android.gms.ads.AgeRestrictedTreatment
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import kotlinx.coroutines.withTimeoutOrNull

class AgeRestrictionSetter(private val initializer: AdsInitializer) {
    suspend fun configure() {
        // Waits up to 3000 ms; a timeout, a null result or any result that is not an
        // AgeRestrictedTreatment becomes UNSPECIFIED.
        val signals = withTimeoutOrNull(3000L) {
            AgeSignalsFetch(initializer).fetch()
        } as? AgeRestrictedTreatment ?: AgeRestrictedTreatment.UNSPECIFIED
        
        val configuration = RequestConfiguration.Builder()
            .setAgeRestrictedTreatment(signals)
            .build()
        MobileAds.setRequestConfiguration(configuration)
        // Runs after the configuration is set, so requests made by the started back-end use it.
        initializer.adManager.start()
    }
}
