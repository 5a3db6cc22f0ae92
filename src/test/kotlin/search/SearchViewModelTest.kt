/*
 * Tests `SearchViewModel` on the fixture's repository. The view model's coroutines are advanced by
 * idling the main looper while `searchStateFlow` is polled. The test compares the fixture's
 * request count before and after a one-letter query to prove that such a query sends nothing.
 */
package search

import androidx.test.core.app.ApplicationProvider
import app.result.Success
import com.miui.xiaomi.themess.presentation.search.SearchViewModel
import org.junit.After
import testing.Catalogue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    private val catalogue = Catalogue()

    @After
    fun tearDown() = catalogue.close()

    @Suppress("UNCHECKED_CAST")
    private fun SearchViewModel.awaitData(done: (SearchUiData) -> Boolean): SearchUiData {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            (searchStateFlow.value as? Success<SearchUiData>)?.data?.takeIf(done)?.let { return it }
            Thread.sleep(20)
        }
        error("no result: ${searchStateFlow.value}")
    }

    @Test
    fun aQueryFindsTheMatchingTitlesAndOneLetterSendsNoRequest() {
        catalogue.online(true)
        val viewModel = SearchViewModel(ApplicationProvider.getApplicationContext(), catalogue.repository())
        viewModel.onQueryChanged(" blue")
        val found = viewModel.awaitData { it.hasSearched }
        // The leading space does not stop the match, yet `query` keeps the text exactly as typed.
        assertEquals(listOf("Midnight Blue", "Ocean Blue"), found.themes.map { it.title })
        assertEquals(" blue", found.query)

        // The count is taken before the one-letter query, so equality afterwards shows no request
        // was sent.
        val sent = catalogue.requests
        viewModel.onQueryChanged("b")
        // The state must reflect "b" and still report no search; the themes are empty, not the
        // earlier results.
        val short = viewModel.awaitData { it.query == "b" && !it.hasSearched }
        assertEquals(emptyList<Any>(), short.themes)
        assertEquals(sent, catalogue.requests)
        assertFalse(short.hasSearched)
    }
}
