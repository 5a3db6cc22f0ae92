/*
 * Returns the initializer's PlayAgeSignalsManager age-signals result unchanged, typed as Any?.
 */
package app.ads

class AgeSignalsFetch(private val initializer: AdsInitializer) {
    suspend fun fetch(): Any? {
        return initializer.playAgeSignalsManager.fetchAgeSignals()
    }
}
