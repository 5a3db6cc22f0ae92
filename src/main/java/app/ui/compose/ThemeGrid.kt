@file:JvmName("ThemeGrid")

package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.ui.effects.ScrollToItemEffect
import com.miui.xiaomi.themess.domain.model.Theme
import ui.theme.SpacingDp

@Composable
fun ThemeGridLazyList(
    themes: List<Theme>,
    onThemeDetail: (String) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(
        start = SpacingDp.screenHorizontal,
        top = 16.dp,
        end = SpacingDp.screenHorizontal,
        bottom = 24.dp,
    ),
    hasMore: Boolean = false,
    isLoadingMore: Boolean = false,
    onLoadMore: (() -> Unit)? = null,
    message: String? = null
) {
    // The empty message replaces the list only when message is given; with no text an empty list
    // still renders an empty LazyColumn.
    if (themes.isEmpty() && message != null) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(contentPadding),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = message,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge
            )
        }
        // Returning here skips the list state and scroll effect, so nothing is remembered for the
        // empty view.
        return
    }

    val state = rememberLazyListState()

    // The scroll effect runs only when a callback is given; it asks for more while more pages
    // exist and none is loading, once the last row is in view.
    onLoadMore?.let {
        ScrollToItemEffect(state, !isLoadingMore, hasMore, it, 1)
    }

    // Three themes per row; seven themes give rows of 3, 3 and 1, and the last row is padded by
    // ThemeGridRow.
    val rows = themes.chunked(3)

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Each row's key joins its theme ids, so a row keeps its item state while its contents
        // stay the same; if two rows ever hold the same ids in the same order, the keys collide.
        items(rows, key = { row -> row.joinToString("-") { it.id } }) { row ->
            ThemeGridRow(themes = row, onThemeClick = { onThemeDetail(it.id) })
        }

        // The 24 dp spacer is added only when there are one to three rows, so a short list still
        // shows the loading-more gap.
        if (isLoadingMore && (rows.size < 4 && rows.isNotEmpty())) {
            item { Spacer(Modifier.size(24.dp)) }
        }
    }
}

@Composable
fun ThemeGridRow(
    themes: List<Theme>,
    onThemeClick: (Theme) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        themes.forEach { theme ->
            ThemeGridCard(
                theme = theme,
                onClick = { onThemeClick(theme) },
                modifier = Modifier.weight(1f)
            )
        }
        // Fill the remaining columns so cards in a short row keep the same width
        repeat(3 - themes.size) {
            // Each spacer takes the same weight as a card, so a row of one card plus two spacers
            // splits into thirds.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
