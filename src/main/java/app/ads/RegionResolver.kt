package app.ads

import android.content.Context
import android.telephony.TelephonyManager
import app.session.DispatchingCallable
import java.util.Locale
import okhttp3.OkHttpClient

class RegionResolver(
    private val context: Context,
    val httpClient: OkHttpClient
) {
    /**
     * Computed once on first access; AdManager2 casts the value to Boolean.
     */
    val regionFlag: Lazy<Any?> = lazy(DispatchingCallable(this, 2))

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
