/*
 * Lays out related themes as a horizontally scrolling row of fixed-height cards. Each card wraps a
 * RelatedThemeImage and passes the clicked theme to onThemeClick.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.miui.xiaomi.themess.domain.model.Theme
import ui.theme.AppShapes

/** Horizontal row of themes related to the one on the detail screen. */
@Composable
fun RelatedThemesRow(
    themes: List<Theme>,
    onThemeClick: (Theme) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once here and passed to every item.
    val context = LocalContext.current
    // Row and cards share the 200dp height; at ratio 0.46153846 each card is about 92dp wide, with
    // 12dp gaps.
    LazyRow(
        modifier = modifier
            .height(200.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Keys by id, so ids must be unique: a duplicate key makes LazyRow throw.
        items(themes, key = { it.id }) { theme ->
            Card(
                onClick = { onThemeClick(theme) },
                modifier = Modifier
                    .height(200.dp)
                    .aspectRatio(0.46153846f),
                shape = AppShapes.largeShape,
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
            ) {
                // Filling the card gives the image's fillMaxHeight the full 200dp, so its aspect
                // ratio matches the card's.
                Box(modifier = Modifier.fillMaxSize()) {
                    RelatedThemeImage(context = context, theme = theme)
                }
            }
        }
    }
}
