package app.ads

import android.content.Context
import android.telephony.TelephonyManager
import android.os.LocaleList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.util.Locale
import okhttp3.OkHttpClient

class RegionResolver(
    private val context: Context,
    val httpClient: OkHttpClient
) {
    /**
     * Computed once on first access; RegionalAdManager casts the value to Boolean.
     */
    val regionFlag: Lazy<Any?> = lazy { resolveRegion() }

    /**
     * True when the Yandex network serves this device.
     */
    fun resolveRegion(): Boolean {
        val networkCountryIso = readCountryIso(NetworkCountryIsoGetter)
        val simCountryIso = readCountryIso(SimCountryIsoGetter)
        val locales = LocaleList.getDefault()
        // Only a two-letter locale country counts
        val systemCountryIso = (if (locales.isEmpty) Locale.getDefault() else locales[0]).country
            .trim().lowercase(Locale.US).takeIf { it.length == 2 }
        val isoListToCheck = listOf(
            networkCountryIso, simCountryIso, systemCountryIso
        )

        // Checks run in order: a restricted country from any source wins, then a
        // Russian-language locale, and only when all three country codes are null or blank is
        // the IP lookup tried.
        return when {
            // Yandex region by network, SIM or locale country
            isoListToCheck.any { iso -> iso?.lowercase(Locale.US) in RestrictedRegions.COUNTRY_CODES } -> {
                true
            }

            LocaleList.getDefault().let { if (it.isEmpty) Locale.getDefault() else it[0] }
                .language.trim().lowercase(Locale.US).ifEmpty { null }.equals("ru", true) -> {
                true
            }

            // No country known at all: fall back to the country detected by IP
            isoListToCheck.all { iso -> iso.isNullOrBlank() } -> {
                // This blocks the calling thread until the IP lookup returns; a null result is
                // not in the restricted set, so it yields false.
                val defaultIso = runBlocking(Dispatchers.IO) {
                    fetchIpCountryIso()
                }
                defaultIso?.lowercase(Locale.US) in RestrictedRegions.COUNTRY_CODES
            }

            // AdMob region
            else -> false
        }
    }

    suspend fun fetchIpCountryIso(): String? = DelayedCountryFetch(this).fetch()

    fun readCountryIso(getter: TelephonyManager.() -> String?): String? {
        // Null when the device has no TelephonyManager service.
        val tm = context.getSystemService(TelephonyManager::class.java) ?: return null
        val raw = try {
            // Any throwable from the getter is treated as no value; " US " becomes "us".
            tm.getter()?.trim()?.lowercase(Locale.US)
        } catch (_: Throwable) {
            null
        }
        // Only two-letter ISO country codes are accepted
        return raw?.takeIf { it.length == 2 }
    }

    companion object {
        /**
         * Accepts letters only, in either case, around optional whitespace after the colon.
         */
        val countryCodePattern = Regex("\"country_code\"\\s*:\\s*\"([A-Za-z]{2})\"")
    }
}
