/*
 * Compose screen for favorites that reads the view model's UI state flow. While loading it shows a
 * centered progress spinner. On success it shows either an empty-state hint or a theme grid, and
 * on failure it shows an empty grid carrying the error message. The empty-state layout is its own
 * composable.
 */
package favorites.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.result.Error as ErrorResult
import app.result.Loading as LoadingResult
import app.result.Success as SuccessResult
import app.ui.compose.ThemeGridLazyList
import com.miui.xiaomi.themess.R
import com.miui.xiaomi.themess.presentation.favorites.FavoritesViewModel

@Composable
fun FavoritesScreen(
    onThemeDetail: (String) -> Unit,
    modifier: Modifier = Modifier,
    model: FavoritesViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen on each new state value, and the `by` delegate reads
    // the current value.
    val uiState by model.uiStateFlow.collectAsState()
    // Binding the state to a local val lets each branch smart-cast it to its result type.
    when (val uiResult = uiState) {

        is LoadingResult -> {
            Box(
                modifier = modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(
                    color = MaterialTheme.colorScheme.primary,
                )
            }
        }

        is SuccessResult -> {
            val themes = uiResult.data

            // An empty success list shows the hint instead of an empty grid, so the grid is built
            // only when there is at least one theme.
            if (themes.isEmpty()) {
                FavoritesEmptyState(modifier = modifier)

            } else {
                ThemeGridLazyList(
                    themes = themes,
                    onThemeDetail = onThemeDetail,
                    modifier = modifier,
                )
            }
        }

        is ErrorResult -> {
            // On error the same grid composable is reused with no themes, and the error message is
            // passed to it instead of to a separate error layout.
            ThemeGridLazyList(
                themes = emptyList(),
                onThemeDetail = onThemeDetail,
                message = uiResult.message,
                modifier = modifier,
            )
        }
    }
}


/**
 * 收藏为空时的提示布局。
 */
@Composable
fun FavoritesEmptyState(
    modifier: Modifier,
) {
    // Fills the available space and centers the icon, the 20dp gap and the hint text both
    // vertically and horizontally.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is decorative, so contentDescription is null. The tint is the
        // on-surface-variant color at 40% opacity.
        Icon(
            imageVector = Icons.Outlined.FavoriteBorder,
            contentDescription = null,
            modifier = Modifier.size(96.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f),
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.favorites_empty_hint),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
    }
}
