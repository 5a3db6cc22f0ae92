/*
 * Runs the home screen under Robolectric against the stub catalogue and checks what it shows
 * online and offline. HomeTestApp hands out a pro-status store and a regional ad manager through
 * Hilt entry points, and it makes every image load fail locally. Each test builds a HomeViewModel
 * over the catalogue's repository and sets HomeScreen as the content. It then drives the main
 * looper until the view model's state flow reaches the expected result.
 */
package allthemes

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.ads.AdMobAdManager
import app.ads.RegionalAdManager
import app.ads.AdRequestLimiter
import app.ads.AdStageLogger
import app.ads.ConsentManager
import app.ads.RegionResolver
import app.billing.ProStatusStore
import app.crash.CrashReporter
import app.di.AdManagerEntryPoint
import app.di.ProStatusEntryPoint
import app.result.Success
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.miui.xiaomi.themess.presentation.home.HomeViewModel
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.io.IOException
import okhttp3.OkHttpClient
import org.junit.After
import testing.Catalogue
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Hands the home screen's ad slot its stores, and loads no image from outside. */
class HomeTestApp : Application(), GeneratedComponentManager<Any>, ImageLoaderFactory {
    /**
     * The component is built lazily on first lookup, so the store and ad managers are created once
     * per application, and only if something asks for them.
     */
    private val component by lazy {
        val store = ProStatusStore(this)
        val admob = AdMobAdManager(this, store, ConsentManager(this), AdRequestLimiter(), AdStageLogger(CrashReporter()))
        // The second factory throws if it is ever called, so only the AdMob manager built above
        // can be handed out.
        val ads = RegionalAdManager(RegionResolver(this, OkHttpClient()), { admob }, { error("AdMob region") })
        object : GeneratedComponent, ProStatusEntryPoint, AdManagerEntryPoint {
            override fun proStatusStore() = store
            override fun adManager() = ads
        }
    }
    override fun generatedComponent(): Any = component
    /**
     * Every image request fails in the interceptor with an IOException, so no image is fetched
     * over the network.
     */
    override fun newImageLoader() = ImageLoader.Builder(this)
        .okHttpClient(OkHttpClient.Builder().addInterceptor { throw IOException("no outside images in tests") }.build())
        .build()
}

/**
 * The qualifiers fix a 411 by 891 dp screen, so the layout and the node bounds used below do not
 * depend on a default device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HomeTestApp::class, qualifiers = "w411dp-h891dp")
class HomeScreenTest {
    @get:Rule
    val compose = createComposeRule()
    private val catalogue = Catalogue()

    @After
    fun tearDown() = catalogue.close()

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
        // The ids are compared as sets, so the featured order is not checked here.
        assertEquals(setOf("aurora-dark", "midnight-blue", "dark-forest", "sunny-day", "ocean-blue"), data.featured.map { it.id }.toSet())
        compose.onNodeWithText("Dark").assertExists()
        val headerBottom = compose.onNodeWithText("Featured themes").fetchSemanticsNode().boundsInRoot.bottom
        val clickable = compose.onAllNodes(hasClickAction())
        // Nodes come in semantics order. The first clickable node whose top starts below the
        // Featured themes header is expected to open the first featured theme, as the next
        // assertion checks.
        val first = clickable.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.top > headerBottom }
        clickable[first].performClick()
        assertEquals(listOf(data.featured.first().id), opened)
    }

    @Test
    fun offlineWithAnEmptyCacheShowsTheErrorAndRetryLoadsAgain() {
        catalogue.online(false)
        val viewModel = home(mutableListOf())
        until { viewModel.homeStateFlow.value is app.result.Error }
        // Checks the offline error message text exactly as the app shows it.
        compose.onNodeWithText("Çevrimdışı modda kategori bulunamadı").assertExists()
        catalogue.online(true)
        // Going back online before the tap lets the retry load from the network.
        compose.onNodeWithText("Retry").performClick()
        until { viewModel.homeStateFlow.value is Success }
        compose.onNodeWithText("Featured themes").assertExists()
    }
}
