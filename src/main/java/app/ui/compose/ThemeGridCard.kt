package app.ui.compose

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.miui.xiaomi.themess.domain.model.Theme
import ui.theme.AppShapes

/**
 * Grid tile for one theme, with a fixed 6:13 width-to-height ratio, so a 120 dp wide tile is 260
 * dp tall.
 */
@Composable
fun ThemeGridCard(theme: Theme, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Read here during composition and handed to ThemeCard as a plain argument.
    val context = LocalContext.current
    GlassSurface(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(6f / 13f)
            .clickable(onClick = onClick),
        shape = AppShapes.mediumShape
    ) {
        ThemeCard(context, theme)
    }
}

/** The theme's preview above its title. */
@Composable
fun ThemeCard(context: Context, theme: Theme) {
    Column(Modifier.fillMaxSize()) {
        AsyncImage(
            model = ImageRequest.Builder(context).data(theme.featuredImageUrl).crossfade(true).build(),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentScale = ContentScale.Crop,
        )
        Text(theme.title, Modifier.padding(8.dp), style = MaterialTheme.typography.labelLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
