/*
 * Tests `MoreScreen` with real preference stores, the pro status store, the ad managers and an
 * image cache manager. `show` wires all of these and sets the content, and each test taps its way
 * through the screen or its sheets. Every test that writes to a DataStore clears it at the end, so
 * later tests find defaults. The navigation callbacks only record which screen was asked for in
 * `opened`.
 */
package presentation.more

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ads.AdMobAdManager
import app.ads.RegionalAdManager
import app.ads.AdRequestLimiter
import app.ads.AdStageLogger
import app.ads.ConsentManager
import app.ads.RegionResolver
import app.billing.ProStatusStore
import app.crash.CrashReporter
import app.image.ImageCacheManager
import app.theme.cache.DarkModePreferences
import app.theme.cache.LanguageCodeStore
import coil.ImageLoader
import coil.annotation.ExperimentalCoilApi
import coil.disk.DiskCache
import com.miui.xiaomi.themess.presentation.more.MoreViewModel
import com.miui.xiaomi.themess.presentation.theme.ThemeViewModel
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class MoreScreenTest {
    @get:Rule
    val rule = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private var opened = ""

    /**
     * The Coil disk cache lives in cacheDir/image_cache with a cap of 64 shl 20 bytes (64 MiB).
     * The cache test fills this same loader, and the screen reports and clears it through
     * `ImageCacheManager`.
     */
    private val imageLoader = ImageLoader.Builder(context)
        .diskCache { DiskCache.Builder().directory(context.cacheDir.resolve("image_cache")).maxSizeBytes(64L shl 20).build() }
        .build()

    private fun show(): MoreViewModel {
        val store = ProStatusStore(context)
        val admob = AdMobAdManager(context, store, ConsentManager(context), AdRequestLimiter(), AdStageLogger(CrashReporter()))
        // The HTTP cache passed alongside is capped at 1 MiB (1 shl 20 bytes).
        val images = ImageCacheManager(context, imageLoader, Cache(File(context.cacheDir, "http_cache"), 1L shl 20))
        val model = MoreViewModel(
            LanguageCodeStore(context), DarkModePreferences(context), ConsentManager(context),
            RegionalAdManager(RegionResolver(context, OkHttpClient()), { admob }, { admob }), images, store,
        )
        rule.setContent {
            MoreScreen(onOpenPaywall = { opened = "paywall" }, onOpenHowToInstall = { opened = "guide" }, model = model)
        }
        return model
    }

    private fun waitFor(done: () -> Boolean) = rule.waitUntil(5_000) {
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

    /**
     * Waits until the text exists. Rows on the screen are scrolled to before the click; rows in a
     * bottom sheet are clicked as they are.
     */
    private fun tap(text: String, inSheet: Boolean = false) {
        waitFor { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        val node = rule.onNodeWithText(text)
        (if (inSheet) node else node.performScrollTo()).performClick()
    }

    @Test
    fun darkModeChosenInMoreIsSavedAndReadBackOnTheNextStart() {
        val preferences = DarkModePreferences(context)
        runBlocking { preferences.dataStore.edit { it.clear() } }
        show()
        tap("Appearance")
        tap("Dark", inSheet = true)
        // A new `ThemeViewModel` over a fresh `DarkModePreferences` reads what was saved, which is
        // what the next start would see.
        val nextStart = ThemeViewModel(DarkModePreferences(context))
        waitFor { nextStart.isDarkMode.value }
        runBlocking { preferences.dataStore.edit { it.clear() } }
    }

    @Test
    fun aLanguagePickedInTheSheetIsSaved() {
        val store = LanguageCodeStore(context)
        show()
        tap("Language")
        tap("Türkçe", inSheet = true)
        // Polls the store itself until the picked language's code, "tr", has been written.
        waitFor { runBlocking { store.languageCodes.first() } == "tr" }
        runBlocking { store.dataStore.edit { it.clear() } }
    }

    @OptIn(ExperimentalCoilApi::class)
    @Test
    fun aCacheFrom15MiBCanBeClearedWithAToast() {
        val editor = imageLoader.diskCache!!.openEditor("preview")!!
        // Writes 16 shl 20 bytes (16,777,216) into the entry; the screen shows that size as "16.0
        // MB", which is 16 × 1,048,576 bytes.
        File(editor.data.toString()).writeBytes(ByteArray(16 shl 20))
        // Committing the entry makes it count toward the disk cache's size before the screen reads
        // it.
        editor.commitAndOpenSnapshot()!!.close()
        show()
        tap("Clear image cache (16.0 MB)")
        waitFor { ShadowToast.getTextOfLatestToast() == "Cache cleared" }
        // After clearing, the label with the old size must be gone.
        waitFor { rule.onAllNodesWithText("Clear image cache (16.0 MB)").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun goProAndTheInstallGuideEntryOpenTheirScreens() {
        show()
        tap("Go Pro")
        // Each entry only invokes its callback; `opened` records which one fired.
        assertEquals("paywall", opened)
        tap("How to install")
        assertEquals("guide", opened)
    }
}
