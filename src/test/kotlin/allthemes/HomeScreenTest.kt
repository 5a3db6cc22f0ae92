package allthemes

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import app.ads.AdManager
import app.ads.AdManager2
import app.ads.AdRequestLimiter
import app.ads.AdStageLogger
import app.ads.ConsentManager
import app.ads.RegionResolver
import app.billing.ProStatusStore
import app.crash.CrashReporter
import app.di.AdManagerEntryPoint
import app.di.ProStatusEntryPoint
import app.network.ConnectionInterceptor
import app.network.ConnectivityInterceptor
import app.network.NetworkMonitor
import app.remote.ApiConfig
import app.remote.ApiRepository
import app.remote.api.ThemeApi
import app.result.Success
import app.theme.cache.ThemesRepository
import app.theme.repository.ThemeRepositoryImpl
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.miui.xiaomi.themess.data.local.ThemessDatabase
import com.miui.xiaomi.themess.presentation.home.HomeViewModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Hands the home screen's ad slot its stores, and loads no image from outside. */
class HomeTestApp : Application(), GeneratedComponentManager<Any>, ImageLoaderFactory {
    private val component by lazy {
        val store = ProStatusStore(this)
        val admob = AdManager(this, store, ConsentManager(this), AdRequestLimiter(), AdStageLogger(CrashReporter()))
        val ads = AdManager2(RegionResolver(this, OkHttpClient()), { admob }, { error("AdMob region") })
        object : GeneratedComponent, ProStatusEntryPoint, AdManagerEntryPoint {
            override fun proStatusStore() = store
            override fun adManager() = ads
        }
    }
    override fun generatedComponent(): Any = component
    override fun newImageLoader() = ImageLoader.Builder(this)
        .okHttpClient(OkHttpClient.Builder().addInterceptor { throw IOException("no outside images in tests") }.build())
        .build()
}

/** The catalogue repository as ModuleFactory builds it, on the API stand-in; counts the requests sent. */
class Catalogue(private val server: ApiServer) {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    val monitor = NetworkMonitor(context)
    var requests = 0
    val database: ThemessDatabase = Room.inMemoryDatabaseBuilder(context, ThemessDatabase::class.java).build()

    fun repository() = ThemeRepositoryImpl(api(), ThemesRepository(database), monitor, CrashReporter())

    fun api(): ApiRepository {
        System.setProperty("themess.api.url", server.baseUrl)
        val client = OkHttpClient.Builder()
            .addInterceptor { requests++; it.proceed(it.request()) }
            .addInterceptor(ConnectionInterceptor())
            .addInterceptor(ConnectivityInterceptor(monitor, 0))
            .addNetworkInterceptor(ConnectivityInterceptor(monitor, 1))
            .build()
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return ApiRepository(
            Retrofit.Builder().baseUrl(ApiConfig.baseUrl).client(client)
                .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(ThemeApi::class.java),
        )
    }

    fun online(on: Boolean) {
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = HomeTestApp::class, qualifiers = "w411dp-h891dp")
class HomeScreenTest {
    @get:Rule
    val compose = createComposeRule()
    private val server = ApiServer(File("stubs/api-server/catalog.json")).start()
    private val catalogue = Catalogue(server)

    @After
    fun tearDown() {
        catalogue.database.close()
        server.stop()
        System.clearProperty("themess.api.url")
    }

    /** Runs the main looper, where the repository's results come back, until [done]. */
    private fun until(done: () -> Boolean) = compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); done() }

    private fun home(opened: MutableList<String>): HomeViewModel {
        val viewModel = HomeViewModel(ApplicationProvider.getApplicationContext(), catalogue.repository())
        compose.setContent {
            HomeScreen(onThemeDetail = { opened += it }, onCategoryClick = { _, _ -> }, onSeeAllThemes = {}, viewModel = viewModel)
        }
        return viewModel
    }

    @Test
    fun homeShowsTheFeaturedThemesAndATapOpensItsDetail() {
        catalogue.online(true)
        val opened = mutableListOf<String>()
        val viewModel = home(opened)
        until { viewModel.homeStateFlow.value is Success }
        @Suppress("UNCHECKED_CAST")
        val data = (viewModel.homeStateFlow.value as Success<HomeUiData>).data
        assertEquals(setOf("aurora-dark", "midnight-blue", "dark-forest", "sunny-day", "ocean-blue"), data.featured.map { it.id }.toSet())
        compose.onNodeWithText("Dark").assertExists()
        val headerBottom = compose.onNodeWithText("Featured themes").fetchSemanticsNode().boundsInRoot.bottom
        val clickable = compose.onAllNodes(hasClickAction())
        val first = clickable.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.top > headerBottom }
        clickable[first].performClick()
        assertEquals(listOf(data.featured.first().id), opened)
    }

    @Test
    fun offlineWithAnEmptyCacheShowsTheErrorAndRetryLoadsAgain() {
        catalogue.online(false)
        val viewModel = home(mutableListOf())
        until { viewModel.homeStateFlow.value is app.result.Error }
        compose.onNodeWithText("Çevrimdışı modda kategori bulunamadı").assertExists()
        catalogue.online(true)
        compose.onNodeWithText("Retry").performClick()
        until { viewModel.homeStateFlow.value is Success }
        compose.onNodeWithText("Featured themes").assertExists()
    }
}
