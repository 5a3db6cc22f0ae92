/*
 * Checks the dice button's random pick against the stub catalogue, first offline with an empty
 * cache and then online. Each roll builds a fresh RandomThemeViewModel, collects its event flow
 * and expects exactly one event.
 */
package allthemes

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.crash.CrashReporter
import app.theme.cache.ThemeCache
import app.theme.repository.RandomThemeRepository
import com.miui.xiaomi.themess.presentation.home.RandomThemeViewModel
import java.io.File
import kotlinx.coroutines.launch
import org.junit.After
import testing.Catalogue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RandomThemeTest {
    private val catalogue = Catalogue()

    @After
    fun tearDown() = catalogue.close()

    private fun dice(): String? {
        val viewModel = RandomThemeViewModel(RandomThemeRepository(catalogue.api(), ThemeCache(catalogue.database), catalogue.monitor, CrashReporter()))
        val events = mutableListOf<String?>()
        viewModel.viewModelScope.launch { viewModel.randomThemeEventFlow.collect { events += it } }
        viewModel.onDiceClicked()
        // isLoading must already be true right after the click, before the looper has run
        // anything.
        assertTrue(viewModel.isLoading.value)
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds of wall time, running queued main-looper work every 20 ms,
        // until an event arrives. single() then fails on zero events or on more than one.
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertFalse(viewModel.isLoading.value)
        return events.single()
    }

    @Test
    fun theDiceOpensAThemeFromTheCatalogueAndOfflineWithNothingCachedSendsNoId() {
        catalogue.online(false)
        assertEquals(null, dice())
        catalogue.online(true)
        val id = dice()
        // The id must appear in the stub catalogue as an "id" entry, and the id doubles as the
        // failure message.
        assertTrue(id, File("stubs/api-server/catalog.json").readText().contains("\"id\": \"$id\""))
    }
}
