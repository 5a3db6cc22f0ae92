package app.network

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * Asks for JSON on every call.
 */
class ConnectionInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}

/**
 * Mode 0 (application interceptor): offline, a request is answered from the HTTP cache only.
 * Mode 1 (network interceptor): responses may be kept in the cache for a minute.
 */
class ConnectivityInterceptor(private val networkMonitor: NetworkMonitor, private val mode: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (mode == 0) {
            val request = chain.request()
            // While online, the request goes out unchanged.
            if (networkMonitor.isOnline()) return chain.proceed(request)
            // Offline, only a cached answer up to 7 days stale is used; with none, OkHttp answers
            // 504 without touching the network.
            val offline = CacheControl.Builder().onlyIfCached().maxStale(7, TimeUnit.DAYS).build()
            return chain.proceed(request.newBuilder().cacheControl(offline).build())
        }
        return chain.proceed(chain.request()).newBuilder()
            .header("Cache-Control", CacheControl.Builder().maxAge(1, TimeUnit.MINUTES).build().toString())
            .removeHeader("Pragma")
            .build()
    }
}
