package favorites.ui

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.v2.createComposeRule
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
    val rule = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val favorites = FavoritesRepository(context, Moshi.Builder().add(KotlinJsonAdapterFactory()).build())

    private fun waitFor(matcher: SemanticsMatcher) = rule.waitUntil(5_000) {
        shadowOf(Looper.getMainLooper()).idle()
        rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }

    private fun theme(id: String, title: String) =
        Theme(id, title, "http://127.0.0.1:9/$id.webp", ThemeMetaData("1 MB", "HyperOS 2", "10"), "http://127.0.0.1:9/$id.mtz")

    @Test
    fun savedFavouritesShowNewestFirstAndATapOpensTheDetail() {
        // Cards load their previews; no request leaves the machine.
        Coil.setImageLoader(ImageLoader.Builder(context).okHttpClient(OkHttpClient.Builder().addInterceptor { throw IOException("offline") }.build()).build())
        runBlocking { favorites.dataStore.edit { it.clear() } }
        val model = FavoritesViewModel(context, favorites)
        var opened: String? = null
        rule.setContent { FavoritesScreen(onThemeDetail = { opened = it }, model = model) }
        waitFor(hasText("No favourites yet.\nTap the heart on a theme to keep it here."))

        runBlocking { favorites.toggleFavorites(theme("aurora", "Aurora")) }
        Thread.sleep(5)
        runBlocking { favorites.toggleFavorites(theme("borealis", "Borealis")) }
        waitFor(hasContentDescription("Borealis"))
        assertEquals(listOf("borealis", "aurora"), ((model.uiStateFlow.value as Success).data.map { it.id }))

        rule.onNodeWithContentDescription("Aurora").performClick()
        assertEquals("aurora", opened)
        runBlocking { favorites.dataStore.edit { it.clear() } }
    }
}
