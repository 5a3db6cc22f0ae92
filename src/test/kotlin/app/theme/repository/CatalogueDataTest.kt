/*
 * Checks the catalogue data layer end to end against the `Catalogue` fixture: the theme
 * repository, the random theme and install guide repositories, and the DataStore-backed settings
 * stores. Most tests first read online, then call `online(false)` and expect the same answers
 * again, which can only come from what the online reads stored in Room or DataStore. `tearDown`
 * closes the fixture after every test.
 */
package app.theme.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.crash.CrashReporter
import androidx.datastore.preferences.core.edit
import app.theme.cache.ApplyCountPreferences
import app.theme.cache.DarkModePreferences
import app.theme.cache.ThemeFolderSettings
import app.theme.cache.WelcomePreferences
import app.theme.cache.FavoritesRepository
import app.theme.cache.InstallGuideCache
import app.theme.cache.LanguageCodeStore
import app.theme.cache.ThemeCache
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import testing.Catalogue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The catalogue data layer against the API stand-in (stubs/api-server) and Room on SQLite. */
@RunWith(RobolectricTestRunner::class)
class CatalogueDataTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own `Catalogue`,
     * and with it its own database and API client.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val catalogue = Catalogue()
    private val moshi = catalogue.moshi
    private val monitor = catalogue.monitor
    private val database = catalogue.database
    private val api = catalogue.api()

    @After
    fun tearDown() = catalogue.close()

    /**
     * Toggles the fixture's connectivity; after `online(false)`, any result the repositories still
     * return must come from their caches.
     */
    private fun online(on: Boolean) = catalogue.online(on)

    /**
     * Each call builds a new repository on the same fixture, so all shared state lives in the
     * database and not in the repository object.
     */
    private fun repository() = catalogue.repository()

    @Test
    fun onlineLoadsFillTheCacheAndOfflineReadsComeFromIt() = runBlocking {
        val repository = repository()
        val categories = repository.getCategories().getOrThrow()
        assertEquals(listOf("Dark", "Light & Bright", "Nature", "Minimal"), categories.map { it.name })
        val featured = repository.getFeaturedThemes().getOrThrow()
        assertEquals(5, featured.size)
        // An unfiltered category page holds six themes; `hasMore` is true on page 1 and false on
        // page 2, so this list ends after twelve themes.
        val first = repository.getThemesPageByCategory(1, null).getOrThrow()
        val second = repository.getThemesPageByCategory(2, null).getOrThrow()
        assertEquals(6 to true, first.themes.size to first.hasMore)
        assertEquals(6 to false, second.themes.size to second.hasMore)
        // The category id is passed as a string; "11" selects the four dark themes in the order
        // asserted below.
        val dark = repository.getThemesPageByCategory(1, "11").getOrThrow()
        assertEquals(listOf("aurora-dark", "midnight-blue", "carbon-black", "dark-forest"), dark.themes.map { it.id })
        assertEquals(listOf("Midnight Blue", "Ocean Blue"), repository.searchThemes(1, "blue").getOrThrow().themes.map { it.title })
        assertTrue(repository.getThemeById("mono-lines")!!.downloadLink.startsWith("https://"))
        assertNull(repository.getThemeById("unknown"))

        // From here on, every read must equal its online result, which proves each of the online
        // calls above wrote to the cache.
        online(false)
        assertEquals(categories, repository.getCategories().getOrThrow())
        assertEquals(featured, repository.getFeaturedThemes().getOrThrow())
        assertEquals(first, repository.getThemesPageByCategory(1, null).getOrThrow())
        assertEquals(dark.themes, repository.getThemesPageByCategory(1, "11").getOrThrow().themes)
        // The offline search runs over cached rows, and its order is not part of the contract, so
        // the titles are sorted before comparing.
        assertEquals(listOf("Forest Green", "Dark Forest"), repository.searchThemes(1, "forest").getOrThrow().themes.map { it.title }.sortedDescending())
        assertEquals("Mono Lines", repository.getThemeById("mono-lines")?.title)
        assertNull(repository.getThemeById("unknown"))
    }

    /**
     * With nothing cached, the offline reads fail rather than return empty results, and each
     * carries the repository's own message.
     */
    @Test
    fun offlineWithAnEmptyCacheFailsWithTheCodesMessage() = runBlocking {
        online(false)
        val repository = repository()
        assertEquals("Çevrimdışı modda kategori bulunamadı", repository.getCategories().exceptionOrNull()?.message)
        assertEquals("Çevrimdışı modda öne çıkan tema bulunamadı", repository.getFeaturedThemes().exceptionOrNull()?.message)
        assertEquals("Çevrimdışı modda bu sayfa önbellekte yok", repository.getThemesPageByCategory(1, null).exceptionOrNull()?.message)
        assertTrue(RandomThemeRepository(api, ThemeCache(database), monitor, CrashReporter()).getRandomTheme().isFailure)
    }

    @Test
    fun searchUnderTwoCharactersReturnsAnEmptyPage() = runBlocking {
        // " a " still gives an empty page, so surrounding spaces do not count toward the
        // two-character minimum. The page number is echoed back as 3, with `hasMore` false.
        val page = repository().searchThemes(3, " a ").getOrThrow()
        assertEquals(emptyList<Any>(), page.themes)
        assertEquals(3 to false, page.page to page.hasMore)
    }

    @Test
    fun findSimilarThemesPutsTheSameCompatibilityFirstAndLeavesTheThemeOut() = runBlocking {
        val repository = repository()
        // Loading category "14" first puts its themes in the cache, which `getThemeById` and
        // `findSimilarThemes` then draw on.
        repository.getThemesPageByCategory(1, "14").getOrThrow()
        val theme = repository.getThemeById("midnight-blue")!!
        val similar = repository.findSimilarThemes(theme, 5)
        assertFalse(similar.any { it.id == theme.id })
        // Five results, with the three that share the theme's "HyperOS 2" compatibility ahead of
        // the two that don't.
        assertEquals(listOf(true, true, true, false, false), similar.map { it.metaData.compatibility == "HyperOS 2" })
    }

    @Test
    fun randomThemeComesFromTheNetworkThenFromTheCache() = runBlocking {
        val random = RandomThemeRepository(api, ThemeCache(database), monitor, CrashReporter())
        val theme = random.getRandomTheme().getOrThrow()
        online(false)
        // The offline check reads the cache's unfiltered first page directly: the theme fetched
        // online must be on it, and the offline random pick must come from it.
        val page = ThemeCache(database).getThemesPage(1, null)!!.themes
        assertTrue(theme in page)
        assertTrue(random.getRandomTheme().getOrThrow() in page)
    }

    @Test
    fun installGuideIsFetchedOnceThenReadFromItsCache() = runBlocking {
        val guides = InstallGuideRepository(api, InstallGuideCache(context, moshi), monitor)
        // The first fetch passes `forceRefresh` false. The offline call passes true and still
        // returns the stored guide, so a forced refresh that fails falls back to the cache.
        val guide = guides.getInstallGuide(false).getOrThrow()
        assertEquals(listOf("Download", "Apply"), guide.sections.map { it.title })
        online(false)
        assertEquals(guide, guides.getInstallGuide(true).getOrThrow())
    }

    @Test
    fun settingsStoresReadBackWhatTheyWrite() = runBlocking {
        val favorites = FavoritesRepository(context, moshi)
        val theme = repository().getThemeById("ocean-blue")!!
        // `toggleFavorites` adds a theme that is missing and removes one that is present, so the
        // second call below empties the store.
        favorites.toggleFavorites(theme)
        assertEquals(theme, favorites.favoriteEntries.first()["ocean-blue"]?.toTheme())
        assertEquals(theme, favorites.findFavorite("ocean-blue"))
        favorites.toggleFavorites(theme)
        assertTrue(favorites.favoriteEntries.first().isEmpty())

        val language = LanguageCodeStore(context)
        language.setLanguageCode("tr")
        assertEquals("tr", language.languageCodes.first())

        val applies = ApplyCountPreferences(context)
        // Of four increments, only the third returns true.
        assertEquals(listOf(false, false, true, false), List(4) { applies.incrementApplyCount() })

        val darkMode = DarkModePreferences(context)
        val welcome = WelcomePreferences(context)
        val folder = ThemeFolderSettings(context)
        // Defaults on a clean store: dark mode and welcome are false and no folder URI is set. The
        // next lines write through the raw keys and read back through the flows.
        assertEquals(listOf(false, false, null), listOf(darkMode.darkModeFlow.first(), welcome.welcomeFlow.first(), folder.folderUriFlow.first()))
        darkMode.dataStore.edit { it[DarkModePreferences.DARK_MODE_KEY] = true }
        welcome.dataStore.edit { it[WelcomePreferences.WELCOME_COMPLETED] = true }
        folder.dataStore.edit { it[ThemeFolderSettings.THEMES_FOLDER_URI_KEY] = "content://tree/Themes" }
        assertEquals(listOf(true, true, "content://tree/Themes"), listOf(darkMode.darkModeFlow.first(), welcome.welcomeFlow.first(), folder.folderUriFlow.first()))
        // The stores outlive this test in the test process: leave them as a first start finds them.
        for (store in listOf(language.dataStore, applies.dataStore, darkMode.dataStore, welcome.dataStore, folder.dataStore)) store.edit { it.clear() }
    }
}
