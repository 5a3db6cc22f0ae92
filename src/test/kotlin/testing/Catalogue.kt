/*
 * Test harness that starts the local catalogue API, publishes its address in the themess.api.url
 * property and builds the app's network and data classes against it. Fields initialize top to
 * bottom, so the server and the property exist before init calls online(true). Each api() or
 * repository() call makes new objects, but they all share one request counter, one monitor and one
 * database.
 */
package testing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import app.crash.CrashReporter
import app.network.ConnectionInterceptor
import app.network.ConnectivityInterceptor
import app.network.NetworkMonitor
import app.remote.ApiConfig
import app.remote.ApiRepository
import app.remote.api.ThemeApi
import app.theme.cache.ThemeCache
import app.theme.repository.ThemeRepository
import com.miui.xiaomi.themess.data.local.ThemessDatabase
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The API stand-in on localhost, the app pointed at it, and the catalogue data layer built on it as
 * ModuleFactory builds it (Room in memory); counts the requests sent. Starts online; [close] after.
 */
class Catalogue {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The server listens on a free port, so its address is known only after start() and is
     * published at that moment.
     */
    val server = ApiServer(File("stubs/api-server/catalog.json")).start()
        .also { System.setProperty("themess.api.url", it.baseUrl) }
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val monitor = NetworkMonitor(context)
    var requests = 0
    val database: ThemessDatabase = Room.inMemoryDatabaseBuilder(context, ThemessDatabase::class.java).build()

    init {
        online(true)
    }

    fun repository() = ThemeRepository(api(), ThemeCache(database), monitor, CrashReporter())

    fun api(): ApiRepository {
        // The counter comes first among the application interceptors, so it counts each call
        // before the connection checks can end it. The network-level ConnectivityInterceptor runs
        // only when OkHttp actually goes to the network.
        val client = OkHttpClient.Builder()
            .addInterceptor { requests++; it.proceed(it.request()) }
            .addInterceptor(ConnectionInterceptor())
            .addInterceptor(ConnectivityInterceptor(monitor, 0))
            .addNetworkInterceptor(ConnectivityInterceptor(monitor, 1))
            .build()
        return ApiRepository(
            Retrofit.Builder().baseUrl(ApiConfig.baseUrl).client(client)
                .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(ThemeApi::class.java),
        )
    }

    /** The device's active network, with or without internet access (the app's connectivity check reads it). */
    fun online(on: Boolean) {
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        // Going offline keeps the active network but strips INTERNET from its capabilities.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    fun close() {
        // Clearing the property last keeps this server's address out of later tests.
        database.close()
        server.stop()
        System.clearProperty("themess.api.url")
    }
}
