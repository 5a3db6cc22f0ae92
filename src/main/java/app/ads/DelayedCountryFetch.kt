package app.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull

class DelayedCountryFetch(private val resolver: RegionResolver) {
    suspend fun fetch(): String? {
        // Gives up after 2500 ms and returns null, the same result as a failed fetch.
        // The blocking call runs apart on the IO pool, so the timeout ends the wait while it runs.
        return withTimeoutOrNull(2500L) { CoroutineScope(Dispatchers.IO).async { CountryFetchTask(resolver).fetch() }.await() }
    }
}
