package app.catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import allthemes.HomeErrorContent
import app.result.Error
import app.result.Loading
import app.result.Success
import app.ui.compose.ThemeGridLazyList
import com.miui.xiaomi.themess.R
import com.miui.xiaomi.themess.presentation.categories.CategoryThemesViewModel
import ui.theme.AppTypography
import ui.theme.ThemeColors

/** One category's themes: top bar with back and the name, then the paged grid. */
@Composable
fun CategoryThemesScreen(
    onBack: () -> Unit,
    onThemeDetail: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CategoryThemesViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiStateFlow.collectAsState()
    Column(modifier = modifier.fillMaxSize()) {
        CategoryScreenTopBar(title = viewModel.categoryName, onBack = onBack)
        when (val state = uiState) {
            is Loading -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                }
            }
            is Error -> HomeErrorContent(state.message, viewModel::loadFirstPage, Modifier.fillMaxSize())
            is Success -> {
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

@Composable
fun CategoryScreenTopBar(title: String, onBack: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeColors.headerSurface),
    ) {
        Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 2.dp, top = 4.dp, end = 12.dp, bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack, modifier = Modifier.size(48.dp)) {
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                    contentDescription = stringResource(R.string.back),
                    tint = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.size(25.dp),
                )
            }
            Text(
                text = title,
                style = AppTypography.headlineStyle,
                color = MaterialTheme.colorScheme.onBackground,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        HorizontalDivider(thickness = 1.dp, color = MaterialTheme.colorScheme.outlineVariant)
    }
}
