package app.catalog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import allthemes.AllThemesTopBar
import allthemes.HomeErrorContent
import app.result.Error
import app.result.Loading
import app.result.Success
import app.ui.compose.ThemeGridLazyList
import com.miui.xiaomi.themess.R
import com.miui.xiaomi.themess.presentation.categories.CategoryThemesViewModel

/** One category's themes: top bar with back and the name, then the paged grid. */
@Composable
fun CategoryThemesScreen(
    onBack: () -> Unit,
    onThemeDetail: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CategoryThemesViewModel = hiltViewModel(),
) {
    // collectAsState recomposes on each new state, so the when below always shows the latest one.
    val uiState by viewModel.uiStateFlow.collectAsState()
    Column(modifier = modifier.fillMaxSize()) {
        // The top bar sits outside the when, so back works in every state, loading and error
        // included.
        CategoryScreenTopBar(title = viewModel.categoryName, onBack = onBack)
        // Loading fills the area with a centred spinner; Error offers loadFirstPage as its retry,
        // so a retry starts again from the first page.
        when (val state = uiState) {
            is Loading -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                }
            }
            is Error -> HomeErrorContent(state.message, viewModel::loadFirstPage, Modifier.fillMaxSize())
            is Success -> {
                // Paging state comes from the same Success value; more pages are requested through
                // loadMore.
                ThemeGridLazyList(
                    themes = state.data.themes,
                    onThemeDetail = onThemeDetail,
                    hasMore = state.data.hasMore,
                    isLoadingMore = state.data.isLoadingMore,
                    onLoadMore = { viewModel.loadMore() },
                    message = stringResource(R.string.no_theme_found),
                )
            }
        }
    }
}

/** The all-themes top bar with the category's name as its title. */
@Composable
fun CategoryScreenTopBar(title: String, onBack: () -> Unit, modifier: Modifier = Modifier) {
    // The arguments are positional: onBack, then modifier, then the title.
    AllThemesTopBar(onBack, modifier, title)
}
