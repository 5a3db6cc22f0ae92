package app.catalog

import allthemes.AllThemesScreen
import allthemes.AllThemesUiData
import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.result.Success
import app.theme.repository.ThemeRepository
import coil.Coil
import coil.ImageLoader
import coil.intercept.Interceptor
import coil.request.ErrorResult
import com.miui.xiaomi.themess.presentation.categories.CategoriesViewModel
import com.miui.xiaomi.themess.presentation.categories.CategoryThemesViewModel
import com.miui.xiaomi.themess.presentation.home.AllThemesViewModel
import java.io.File
import org.json.JSONObject
import org.junit.After
import testing.Catalogue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The all-themes, categories and category-themes screens against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class CatalogScreensTest {
    @get:Rule
    val rule = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val catalog = File("stubs/api-server/catalog.json")
    private val catalogue = Catalogue()

    /** The repository as ModuleFactory builds it, pointed at the stand-in; images never leave the test. */
    private val repository: ThemeRepository = run {
        Coil.setImageLoader(ImageLoader.Builder(context).components {
            add(object : Interceptor {
                override suspend fun intercept(chain: Interceptor.Chain) = ErrorResult(null, chain.request, IllegalStateException())
            })
        }.build())
        catalogue.repository()
    }

    @After
    fun tearDown() = catalogue.close()

    private fun online(on: Boolean) = catalogue.online(on)

    private fun waitFor(done: () -> Boolean) = rule.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

    private fun waitForText(text: String) = waitFor { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun allThemesLoadsPageTwoWhenTheEndShowsAndStopsAtTheLastPage() {
        val model = AllThemesViewModel(context, repository)
        rule.setContent { AllThemesScreen(onBack = {}, onThemeDetail = {}, model = model) }
        // The stand-in serves 6 of its 12 themes per page; the last row in view asks for page 2.
        waitFor { ((model.themesStateFlow.value as? Success)?.data?.themes?.size ?: 0) == 12 }
        val data = (model.themesStateFlow.value as Success<AllThemesUiData>).data
        assertEquals(2, data.currentPage)
        assertFalse(data.hasMore)
        assertEquals(12, data.themes.map { it.id }.distinct().size)

        model.loadMore()
        waitFor { !(model.themesStateFlow.value as Success<AllThemesUiData>).data.isLoadingMore }
        assertEquals(data, (model.themesStateFlow.value as Success<AllThemesUiData>).data)
    }

    @Test
    fun categoriesListAllThemesFirstAndATapHandsOnIdAndName() {
        var opened: Pair<String, String>? = null
        var allOpened = false
        val model = CategoriesViewModel(repository)
        rule.setContent {
            CategoriesScreen(onCategoryClick = { id, name -> opened = id to name }, onSeeAllThemes = { allOpened = true }, viewModel = model)
        }
        waitForText("Dark")
        rule.onNodeWithText("3 themes", useUnmergedTree = true).assertExists()
        rule.onNodeWithText("All themes").performClick()
        rule.onNodeWithText("Dark").performClick()
        assertEquals("11" to "Dark", opened)
        assertEquals(true, allOpened)
    }

    @Test
    fun categoryThemesShowOnlyThatCategorysThemes() {
        val model = CategoryThemesViewModel(context, SavedStateHandle(mapOf("categoryId" to "11", "categoryName" to "Dark")), repository)
        rule.setContent { CategoryThemesScreen(onBack = {}, onThemeDetail = {}, viewModel = model) }
        waitFor { (model.uiStateFlow.value as? Success)?.data?.hasMore == false }
        val themes = JSONObject(catalog.readText()).getJSONArray("themes")
        val expected = (0 until themes.length()).map { themes.getJSONObject(it) }
            .filter { theme -> theme.getJSONArray("categories").let { ids -> (0 until ids.length()).any { ids.getInt(it) == 11 } } }
            .map { it.getString("id") }
        assertEquals(expected, (model.uiStateFlow.value as Success<CategoryThemesUiData>).data.themes.map { it.id })
        rule.onNodeWithText("Dark").assertExists()
    }

    @Test
    fun failedFirstPageShowsRetryWhichLoadsAgain() {
        online(false)
        val model = CategoryThemesViewModel(context, SavedStateHandle(mapOf("categoryId" to "11", "categoryName" to "Dark")), repository)
        rule.setContent { CategoryThemesScreen(onBack = {}, onThemeDetail = {}, viewModel = model) }
        waitForText("Retry")
        online(true)
        rule.onNodeWithText("Retry").performClick()
        waitFor { model.uiStateFlow.value is Success }
    }
}
