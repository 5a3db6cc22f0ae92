/*
 * Renders the all-themes screen: a top bar with a back button and a title, above a body that
 * switches on the view model's result state. The state is collected from the view model's flow, so
 * each new value recomposes the body. While loading it shows a centered spinner, on failure the
 * error message, and on success the theme grid. The grid gets the loaded themes and paging flags
 * and calls back into the view model to fetch more, while theme taps and back presses go to the
 * caller's lambdas.
 */
package allthemes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.lifecycle.viewmodel.compose.viewModel
import app.result.Error as ErrorResult
import app.result.Loading as LoadingResult
import app.result.Success as SuccessResult
import app.ui.compose.ThemeGridLazyList
import ui.theme.AppTypography
import ui.theme.ThemeColors
import com.miui.xiaomi.themess.R
import com.miui.xiaomi.themess.presentation.home.AllThemesViewModel

@Composable
fun AllThemesScreen(
    onBack: () -> Unit,
    onThemeDetail: (String) -> Unit,
    modifier: Modifier = Modifier,
    model: AllThemesViewModel = viewModel()
) {
    // Reading the delegated state below subscribes this composable, so each new value emitted by
    // the flow triggers a recomposition.
    val state by model.themesStateFlow.collectAsState()
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The top bar sits outside the when, so the back action stays reachable in the loading and
        // error states too.
        AllThemesTopBar(onBack = onBack)

        // Binding state to a local val lets the branches below smart-cast to reach message and
        // data, which a delegated property read does not allow.
        when (val uiState = state) {
            is LoadingResult -> {
                // Inside the column, fillMaxSize takes only the space left under the top bar, so
                // the spinner centers in the body area.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                }
            }
            is ErrorResult -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(text = uiState.message, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
            is SuccessResult -> {
                // The paging flags come straight from the success data, and onLoadMore is wrapped
                // in a lambda so the grid calls model.loadMore only when it asks for more.
                ThemeGridLazyList(
                    themes = uiState.data.themes,
                    onThemeDetail = onThemeDetail,
                    hasMore = uiState.data.hasMore,
                    isLoadingMore = uiState.data.isLoadingMore,
                    onLoadMore = { model.loadMore() },
                    message = stringResource(R.string.no_theme_found),
                )
            }
        }
    }
}

/**
 * The header background reaches under the status bar: the spacer takes the status-bar inset
 * height, then the back button and title row follow, closed off by a divider.
 */
@Composable
fun AllThemesTopBar(onBack: () -> Unit, modifier: Modifier = Modifier, title: String = stringResource(R.string.all_themes)) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColors.headerSurface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(
            modifier = Modifier
                .windowInsetsTopHeight(WindowInsets.statusBars)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 2.dp, top = 4.dp, end = 12.dp, bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            IconButton(
                onClick = onBack,
                modifier = Modifier.size(48.dp)
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                    contentDescription = stringResource(R.string.back),
                    tint = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.size(25.dp),
                )
            }
            // The title is kept to one line and ends with an ellipsis, so a long title does not
            // change the bar's height.
            Text(
                text = title,
                style = AppTypography.headlineStyle,
                color = MaterialTheme.colorScheme.onBackground,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        HorizontalDivider(
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.outlineVariant,
        )
    }
}
