/*
 * Tests the favorites tab in two ways. The first test hosts `FavoritesScreen` in a bare activity,
 * with a `FavoritesViewModel` over a real `FavoritesRepository`, and saves themes straight into
 * the repository. The second drives the whole app from a category, through a theme's detail and
 * its heart button, and back to the favorites tab. Both replace Coil's loader with one whose HTTP
 * client throws on every request. The favorites DataStore is cleared after each test so that saved
 * entries don't carry over.
 */
package favorites.ui

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import app.theme.cache.WelcomePreferences
import com.miui.xiaomi.themess.MainActivity
import java.io.File
import kotlinx.coroutines.flow.first
import org.junit.After
import testing.Catalogue
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.result.Success
import app.theme.cache.FavoritesRepository
import coil.Coil
import coil.ImageLoader
import com.miui.xiaomi.themess.domain.model.Theme
import com.miui.xiaomi.themess.domain.model.ThemeMetaData
import com.miui.xiaomi.themess.presentation.favorites.FavoritesViewModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class FavoritesScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The Moshi instance has `KotlinJsonAdapterFactory`, so stored favorites are serialised to
     * JSON by reflection over the Kotlin classes.
     */
    private val favorites = FavoritesRepository(context, Moshi.Builder().add(KotlinJsonAdapterFactory()).build())

    /**
     * Idles the Robolectric main looper on every poll, so coroutines and DataStore emissions
     * posted there run before the tree is checked, within 5 seconds.
     */
    private fun waitFor(matcher: SemanticsMatcher) = rule.waitUntil(5_000) {
        shadowOf(Looper.getMainLooper()).idle()
        rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }

    @After
    fun tearDown() {
        runBlocking { favorites.dataStore.edit { it.clear() } }
    }

    /**
     * Builds a minimal theme; only the id and title matter to the assertions here.
     */
    private fun theme(id: String, title: String) =
        Theme(id, title, "http://127.0.0.1:9/$id.webp", ThemeMetaData("1 MB", "HyperOS 2", "10"), "http://127.0.0.1:9/$id.mtz")

    @Test
    fun savedFavouritesShowNewestFirstAndATapOpensTheDetail() {
        // Cards load their previews; no request leaves the machine.
        Coil.setImageLoader(ImageLoader.Builder(context).okHttpClient(OkHttpClient.Builder().addInterceptor { throw IOException("offline") }.build()).build())
        // The store is emptied before the view model exists, so the first state it shows is the
        // empty-list message.
        runBlocking { favorites.dataStore.edit { it.clear() } }
        val model = FavoritesViewModel(context, favorites)
        var opened: String? = null
        val scenario = ActivityScenario.launch(ComponentActivity::class.java)
        scenario.onActivity { it.setContent { FavoritesScreen(onThemeDetail = { opened = it }, model = model) } }
        waitFor(hasText("No favourites yet.\nTap the heart on a theme to keep it here."))

        runBlocking { favorites.toggleFavorites(theme("aurora", "Aurora")) }
        // The short pause keeps the two saves apart in time, so the newest-first order checked
        // below compares two distinct save moments.
        Thread.sleep(5)
        runBlocking { favorites.toggleFavorites(theme("borealis", "Borealis")) }
        waitFor(hasContentDescription("Borealis"))
        // The view model's `Success` data lists the later save, borealis, first.
        assertEquals(listOf("borealis", "aurora"), ((model.uiStateFlow.value as Success).data.map { it.id }))

        waitFor(hasContentDescription("Aurora"))
        // Tapping a card passes that theme's id to `onThemeDetail`.
        rule.onNodeWithContentDescription("Aurora").performClick()
        assertEquals("aurora", opened)
        scenario.close()
    }

    @Test
    fun aFavouriteSavedInTheDetailShowsInTheTabAndOpensTheDetail() {
        val catalogue = Catalogue()
        Coil.setImageLoader(ImageLoader.Builder(context).okHttpClient(OkHttpClient.Builder().addInterceptor { throw IOException("offline") }.build()).build())
        val welcome = WelcomePreferences(context)
        // The welcome flag is set beforehand, so the app opens at home and the Categories tab is
        // reachable at once.
        runBlocking { welcome.dataStore.edit { it[WelcomePreferences.WELCOME_COMPLETED] = true } }
        try {
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                rule.onAllNodes(hasText("Categories"))[0].performClick()
                // The "4 themes" count shows that the category list has loaded before a category
                // is picked.
                waitFor(hasText("4 themes", substring = true))
                rule.onAllNodes(hasText("Dark"))[0].performClick()
                waitFor(hasContentDescription("Aurora Dark"))
                rule.onNodeWithContentDescription("Aurora Dark").performClick()
                waitFor(hasText("File size"))
                // The heart is the last button at the end of the detail's top bar.
                rule.onAllNodes(isRoot())[0].performTouchInput { click(Offset(width - 28.dp.toPx(), 28.dp.toPx())) }
                // The save is confirmed in the repository itself, not on screen, before the test
                // navigates away.
                rule.waitUntil(5_000) {
                    shadowOf(Looper.getMainLooper()).idle()
                    runBlocking { favorites.favoriteEntries.first() }.containsKey("aurora-dark")
                }
                // Two back presses leave the detail and then the Dark category list, so the bottom
                // tabs are back in view.
                scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                rule.onAllNodes(hasText("Favorites"))[0].performClick()
                waitFor(hasContentDescription("Aurora Dark"))
                rule.onNodeWithContentDescription("Aurora Dark").performClick()
                waitFor(hasText("File size"))
            }
        } finally {
            // Runs even when a step fails, so the welcome flag and the fixture never leak into
            // later tests.
            runBlocking { welcome.dataStore.edit { it.clear() } }
            catalogue.close()
        }
    }
}
