/*
 * Draws one featured theme's image with Coil. The URL is both the request data and the memory
 * cache key, so the same URL reuses a cached image. The image crossfades in, is cropped into the
 * large rounded shape, and shows FeaturedThemeLoading until it loads.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.miui.xiaomi.themess.domain.model.Theme
import ui.theme.AppShapes

internal class FeaturedImageContent(
    private val context: Context,
    private val theme: Theme,
) {
    @Composable
    operator fun invoke() {
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(context)
                .data(theme.featuredImageUrl)
                .crossfade(true)
                .memoryCacheKey(theme.featuredImageUrl)
                .build(),
            contentDescription = null,
            // Width follows the full height at a fixed aspect ratio
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(0.46153846f) 
                .clip(AppShapes.largeShape),
            loading = FeaturedThemeLoading,
            contentScale = ContentScale.Crop
        )
    }
}
