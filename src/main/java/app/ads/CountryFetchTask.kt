/*
 * Finds the device's country by IP with a blocking HTTP GET and pulls a two-letter code out of the
 * response body.
 */
package app.ads

import java.util.Locale
import okhttp3.Request

class CountryFetchTask(private val resolver: RegionResolver) {
    /**
     * A network error, a parse error or a non-success status all end up as null.
     */
    suspend fun fetch(): String? = runCatching {
        val request = Request.Builder()
            .url("https://ipwho.is/")
            .method("GET", null)
            .build()
        resolver.httpClient.newCall(request).execute().use { response ->
            if (response.isSuccessful) {
                val body = response.body?.string().orEmpty()
                // A body containing "country_code": "DE" yields "de".
                RegionResolver.countryCodePattern.find(body)?.groupValues?.get(1)?.lowercase(Locale.US)
            } else {
                null
            }
        }
    }.getOrNull()
}
