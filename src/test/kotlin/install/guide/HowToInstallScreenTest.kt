/*
 * Tests `HowToInstallScreen` with the real view model, repository and DataStore cache, with the
 * fixture's connectivity switched between the steps. `setUp` installs a Coil loader whose requests
 * always fail and empties the guide cache, so each test starts with nothing stored. `show` must
 * run before any `model` access, because it builds the view model and sets the screen content.
 */
package install.guide

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.theme.cache.InstallGuideCache
import app.theme.repository.InstallGuideRepository
import coil.Coil
import coil.ImageLoader
import com.miui.xiaomi.themess.presentation.guide.HowToInstallViewModel
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import testing.Catalogue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class HowToInstallScreenTest {
    @get:Rule
    val rule = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val catalogue = Catalogue()
    private val cache = InstallGuideCache(context, catalogue.moshi)
    /**
     * Assigned only in `show`; reading it earlier throws.
     */
    private lateinit var model: HowToInstallViewModel

    @Before
    fun setUp() {
        // The guide's images load through Coil; no request leaves the machine.
        Coil.setImageLoader(ImageLoader.Builder(context).okHttpClient(OkHttpClient.Builder().addInterceptor { throw IOException("offline") }.build()).build())
        runBlocking { cache.dataStore.edit { it.clear() } }
    }

    @After
    fun tearDown() = catalogue.close()

    private fun online(on: Boolean) = catalogue.online(on)

    private fun show() {
        // Each call wires a new repository to the fixture's current API client and to this test's
        // cache.
        model = HowToInstallViewModel(InstallGuideRepository(catalogue.api(), cache, catalogue.monitor))
        rule.setContent { HowToInstallScreen(onBack = {}, viewModel = model) }
    }

    /**
     * Idles the main looper on each poll, so the view model's coroutines advance; gives up after 5
     * seconds.
     */
    private fun waitFor(done: () -> Boolean) = rule.waitUntil(5_000) {
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

    private fun waitForText(text: String) = waitFor { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theGuideFallsBackToItsCacheOffline() {
        online(true)
        show()
        // The first online load both shows the guide and fills the cache that the offline refresh
        // below relies on.
        waitForText("Go to Profile, then Themes, then Import.")
        online(false)
        model.refreshGuide(forceRefresh = true)
        // Waits for the forced refresh to finish before checking that the cached guide's sections
        // are still on screen.
        waitFor { !model.guideLoadingFlow.value }
        waitForText("Apply")
        rule.onNodeWithText("Open the Themes app.").assertExists()
    }

    @Test
    fun offlineWithNothingCachedShowsTheErrorAndRetryLoads() {
        online(false)
        show()
        // With the cache emptied in `setUp` and the device offline, the screen can only show its
        // error with a Retry button.
        waitForText("Retry")
        online(true)
        // Retry works only now that the fixture is back online; the "Download" section proves the
        // guide loaded.
        rule.onNodeWithText("Retry").performClick()
        waitForText("Download")
    }
}
