package install.guide

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apiserver.ApiServer
import app.network.ConnectivityInterceptor
import app.network.NetworkMonitor
import app.remote.ApiConfig
import app.remote.ApiRepository
import app.remote.api.ThemeApi
import app.theme.cache.InstallGuideRepository
import app.theme.repository.ThemeRepository
import coil.Coil
import coil.ImageLoader
import com.miui.xiaomi.themess.presentation.guide.HowToInstallViewModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(AndroidJUnit4::class)
class HowToInstallScreenTest {
    @get:Rule
    val rule = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = ApiServer(File("stubs/api-server/catalog.json")).start()
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val monitor = NetworkMonitor(context)
    private val cache = InstallGuideRepository(context, moshi)
    private lateinit var model: HowToInstallViewModel

    @Before
    fun setUp() {
        System.setProperty("themess.api.url", server.baseUrl)
        // The guide's images load through Coil; no request leaves the machine.
        Coil.setImageLoader(ImageLoader.Builder(context).okHttpClient(OkHttpClient.Builder().addInterceptor { throw IOException("offline") }.build()).build())
        runBlocking { cache.dataStore.edit { it.clear() } }
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("themess.api.url")
    }

    private fun online(on: Boolean) {
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    private fun show() {
        val client = OkHttpClient.Builder().addInterceptor(ConnectivityInterceptor(monitor, 0)).build()
        val api = ApiRepository(
            Retrofit.Builder().baseUrl(ApiConfig.baseUrl).client(client)
                .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(ThemeApi::class.java),
        )
        model = HowToInstallViewModel(ThemeRepository(api, cache, monitor))
        rule.setContent { HowToInstallScreen(onBack = {}, viewModel = model) }
    }

    private fun waitFor(done: () -> Boolean) = rule.waitUntil(5_000) {
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

    private fun waitForText(text: String) = waitFor { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theGuideFallsBackToItsCacheOffline() {
        online(true)
        show()
        waitForText("Go to Profile, then Themes, then Import.")
        online(false)
        model.refreshGuide(forceRefresh = true)
        waitFor { !model.guideLoadingFlow.value }
        waitForText("Apply")
        rule.onNodeWithText("Open the Themes app.").assertExists()
    }

    @Test
    fun offlineWithNothingCachedShowsTheErrorAndRetryLoads() {
        online(false)
        show()
        waitForText("Retry")
        online(true)
        rule.onNodeWithText("Retry").performClick()
        waitForText("Download")
    }
}
