/*
 * Shows a search field above a results area. Every edit goes to SearchViewModel, and its
 * searchStateFlow is rendered as a spinner, an error message or a paged theme grid. The field's
 * text lives in saveable local state. The view model keeps the query, results and paging flags in
 * SearchUiData. The grid triggers further pages, which run in the view model's scope with the
 * Success data from the composition that built the grid.
 */
package search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.result.Error
import app.result.Loading
import app.result.Success
import app.ui.compose.ThemeGridLazyList
import com.miui.xiaomi.themess.R
import com.miui.xiaomi.themess.presentation.search.SearchViewModel
import kotlinx.coroutines.launch

/**
 * A query field above the results. Two or more characters search; fewer show nothing found.
 * Clearing the field resets the search and hides the keyboard.
 */
@Composable
fun SearchScreen(
    onBackClick: () -> Unit,
    onThemeClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SearchViewModel = hiltViewModel(),
) {
    val state by viewModel.searchStateFlow.collectAsState()
    val keyboardController = LocalSoftwareKeyboardController.current
    // The field keeps what was typed while a search is loading; the view model drives the results.
    var query by rememberSaveable { mutableStateOf((state as? Success<SearchUiData>)?.data?.query.orEmpty()) }

    Column(modifier = modifier.fillMaxSize()) {
        OutlinedTextField(
            value = query,
            onValueChange = { query = it; viewModel.onQueryChanged(it) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            placeholder = { Text(stringResource(R.string.search_hint)) },
            singleLine = true,
            leadingIcon = {
                IconButton(onClick = onBackClick) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                }
            },
            trailingIcon = {
                if (query.isNotEmpty()) {
                    // Clearing resets the local text and the view model's query together, then
                    // hides the keyboard. When the keyboard controller is null, only the reset
                    // happens.
                    IconButton(onClick = {
                        query = ""
                        viewModel.onQueryChanged("")
                        keyboardController?.hide()
                    }) {
                        Icon(Icons.Filled.Clear, contentDescription = stringResource(R.string.search_clear))
                    }
                }
            },
        )
        // Each state replaces everything below the field, while the field itself stays in place
        // through Loading, Error and Success.
        when (val s = state) {
            is Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
            }
            is Error -> Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
                // The Error state's message is shown exactly as given, centred inside 24dp of
                // padding.
                Text(s.message, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            is Success -> {
                val data = s.data
                // hasMore needs three things: a finished search, more pages reported, and a
                // trimmed query of at least two characters. For " a ", trimming leaves one
                // character, so no further page is offered even when hasMore is true. The
                // nothing-found text is passed only once a search has run, so an untouched screen
                // gets no message.
                ThemeGridLazyList(
                    themes = data.themes,
                    onThemeDetail = onThemeClick,
                    hasMore = data.hasSearched && data.hasMore && data.query.trim().length >= 2,
                    isLoadingMore = data.isLoadingMore,
                    onLoadMore = { viewModel.viewModelScope.launch { viewModel.loadMore(data) } },
                    message = stringResource(R.string.search_nothing_found).takeIf { data.hasSearched },
                )
            }
        }
    }
}
