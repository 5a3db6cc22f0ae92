package app.theme.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ProviderInfo
import android.os.Looper
import android.provider.DocumentsContract
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.ads.AdMobAdManager
import app.ads.RegionalAdManager
import app.ads.AdRequestLimiter
import app.ads.AdStageLogger
import app.ads.ConsentManager
import app.ads.RegionResolver
import app.billing.ProStatusStore
import app.crash.CrashReporter
import app.result.Success
import app.theme.cache.ApplyCountPreferences
import app.theme.cache.FavoritesRepository
import app.theme.cache.ThemeFolderSettings
import app.theme.cache.WelcomePreferences
import app.theme.file.ThemeDownloader
import app.themes.saf.ThemeFolderWriter
import com.miui.xiaomi.themess.MainActivity
import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import testing.Catalogue
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import themedetail.ApplyError
import themedetail.ApplySuccess
import themedetail.ThemeDetailEvent
import themedetail.UiEvent

/** The detail view model built as ViewModelSwitchProvider builds it, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class ThemeDetailViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val catalogue = Catalogue()
    private val authority = "com.android.externalstorage.documents"
    private val events = mutableListOf<ThemeDetailEvent>()

    @get:Rule
    val rule = createEmptyComposeRule()

    @Before
    fun setUp() {
        FolderDocumentsProvider.root = Files.createTempDirectory("storage").toFile()
        File(FolderDocumentsProvider.root, "MIUI/themes").mkdirs()
        File(FolderDocumentsProvider.root, "Download").mkdirs()
        Robolectric.buildContentProvider(FolderDocumentsProvider::class.java).create(ProviderInfo().apply {
            authority = this@ThemeDetailViewModelTest.authority
            exported = true
            grantUriPermissions = true
            readPermission = android.Manifest.permission.MANAGE_DOCUMENTS
            writePermission = android.Manifest.permission.MANAGE_DOCUMENTS
        })
    }

    @After
    fun tearDown() {
        // The stores outlive a test in this JVM: leave the apply count and folder as other tests expect them.
        runBlocking {
            ApplyCountPreferences(context).dataStore.edit { it.remove(ApplyCountPreferences.APPLY_COUNT_KEY) }
            ThemeFolderSettings(context).dataStore.edit { it.remove(ThemeFolderSettings.THEMES_FOLDER_URI_KEY) }
            WelcomePreferences(context).dataStore.edit { it.clear() }
        }
        catalogue.close()
    }

    private fun viewModel(themeId: String): ThemeDetailViewModel {
        val client = OkHttpClient()
        val admob = AdMobAdManager(context, ProStatusStore(context), ConsentManager(context), AdRequestLimiter(), AdStageLogger(CrashReporter()))
        val model = ThemeDetailViewModel(
            context, SavedStateHandle(mapOf("themeId" to themeId)),
            catalogue.repository(),
            ThemeDownloader(client, ThemeFolderWriter(context, ThemeFolderSettings(context))),
            RegionalAdManager(RegionResolver(context, client), { admob }, { error("AdMob region") }),
            FavoritesRepository(context, catalogue.moshi), ApplyCountPreferences(context),
        )
        model.viewModelScope.launch { model.eventFlowWrapper.collect { events += it } }
        awaitUntil { model.uiStateFlow.value is Success }
        return model
    }

    private fun awaitUntil(millis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; events: $events" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun folder(path: String) = DocumentsContract.buildTreeDocumentUri(authority, "primary:$path")

    @Test
    fun importAsksForAFolderThenWritesTheThemeFileIntoIt() {
        val model = viewModel("aurora-dark")
        model.onDownloadClicked()
        awaitUntil { ThemeDetailEvent.RequestFolderAccess in events }
        model.onFolderSelected(context, folder("MIUI/themes"))
        // Robolectric opens provider files through a file descriptor it cannot reach; the stream goes to the same file.
        val written = File(FolderDocumentsProvider.root, "MIUI/themes/sample-theme-mtzvault.mtz")
        shadowOf(context.contentResolver).registerOutputStreamSupplier(
            DocumentsContract.buildDocumentUriUsingTree(folder("MIUI/themes"), "primary:MIUI/themes/sample-theme-mtzvault.mtz"),
        ) { written.outputStream() }
        // A free user's import waits for the ad; the screen runs it when the ad closes.
        awaitUntil { ThemeDetailEvent.ShowAd in events }
        model.flushPendingEvent()
        awaitUntil { events.any { it is UiEvent && it.event !is themedetail.ApplyStarted } }
        assertEquals(UiEvent(ApplySuccess("sample-theme-mtzvault.mtz")), events.last())
        assertArrayEquals(
            File("stubs/api-server/files/sample-theme.mtz").readBytes(),
            written.readBytes(),
        )
        // The grant is kept: the next import goes straight to the ad gate.
        events.clear()
        model.onDownloadClicked()
        awaitUntil { ThemeDetailEvent.ShowAd in events }
        assertFalse(ThemeDetailEvent.RequestFolderAccess in events)
    }

    @Test
    fun aFolderOtherThanTheThemesFolderIsRefusedWithItsMessage() {
        val model = viewModel("aurora-dark")
        model.onFolderSelected(context, folder("Download"))
        awaitUntil { events.isNotEmpty() }
        assertEquals(UiEvent(ApplyError("Please select the MIUI or MIUI/themes folder.")), events.single())
        assertTrue(context.contentResolver.persistedUriPermissions.isEmpty())
    }

    @Test
    fun shareAndAnExternalLinkReachTheScreen() {
        val model = viewModel("midnight-blue")
        model.onShareClicked()
        awaitUntil { events.any { it is ShareTheme } }
        assertEquals("Midnight Blue", (events.single() as ShareTheme).title)
        // A Mediafire link is opened outside the app, after the ad gate.
        model.onDownloadClicked()
        awaitUntil { ThemeDetailEvent.ShowAd in events }
        model.flushPendingEvent()
        awaitUntil { events.last() is OpenExternalLink }
        assertEquals(OpenExternalLink("https://www.mediafire.com/file/midnight-blue"), events.last())
    }

    @Test
    fun favouriteToggleSavesAndRemovesTheTheme() = runBlocking {
        val model = viewModel("carbon-black")
        val favorites = model.favoritesStore
        model.toggleFavorite()
        awaitUntil { (model.uiStateFlow.value as Success).data.isFavorite }
        assertNotNull(favorites.findFavorite("carbon-black"))
        // A theme saved before its screen opens loads as a favourite.
        assertTrue((viewModel("carbon-black").uiStateFlow.value as Success).data.isFavorite)
        model.toggleFavorite()
        awaitUntil { !(model.uiStateFlow.value as Success).data.isFavorite }
        assertNull(favorites.findFavorite("carbon-black"))
    }

    /** The screen's work runs on real threads, so it is polled in real time. */
    private fun find(text: String): SemanticsNodeInteraction {
        val node = hasText(text) or hasContentDescription(text)
        onScreen { rule.onAllNodes(node).fetchSemanticsNodes().isNotEmpty() }
        return rule.onAllNodes(node)[0]
    }

    /** The screen's effects run on the rule's clock: each poll lets it catch up. */
    private fun onScreen(condition: () -> Boolean) = awaitUntil(30_000) { rule.waitForIdle(); condition() }

    private fun tap(text: String) = find(text).performClick()

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theScreenSharesThroughTheChooserAndImportsIntoThePickedFolder() {
        runBlocking {
            WelcomePreferences(context).dataStore.edit { it[WelcomePreferences.WELCOME_COMPLETED] = true }
            // This import is the third: it also asks Play for the review, which answers nothing here.
            ApplyCountPreferences(context).dataStore.edit { it[ApplyCountPreferences.APPLY_COUNT_KEY] = 2 }
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            tap("Dark")
            tap("Aurora Dark")
            find("Import theme")
            lateinit var activity: Activity
            scenario.onActivity { activity = it }
            // The bar's icon buttons: back, share, favourite.
            rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))[1].performClick()
            onScreen { shadowOf(activity).peekNextStartedActivity() != null }
            val chooser = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Aurora Dark"))
            tap("Import theme")
            tap("Choose folder")
            onScreen { shadowOf(activity).peekNextStartedActivity() != null }
            val picker = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.action)
            val written = File(FolderDocumentsProvider.root, "MIUI/themes/sample-theme-mtzvault.mtz")
            shadowOf(context.contentResolver).registerOutputStreamSupplier(
                DocumentsContract.buildDocumentUriUsingTree(folder("MIUI/themes"), "primary:MIUI/themes/sample-theme-mtzvault.mtz"),
            ) { written.outputStream() }
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(folder("MIUI/themes")))
            find("Saved sample-theme-mtzvault.mtz to the themes folder.")
            assertArrayEquals(File("stubs/api-server/files/sample-theme.mtz").readBytes(), written.readBytes())
        }
    }
}
