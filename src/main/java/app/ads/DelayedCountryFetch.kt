package app.ads

import kotlinx.coroutines.withTimeoutOrNull

class DelayedCountryFetch(private val resolver: RegionResolver) {
    suspend fun fetch(): String? {
        // Gives up after 2500 ms and returns null, the same result as a failed fetch.
        return withTimeoutOrNull(2500L) { CountryFetchTask(resolver).fetch() }
    }
}
