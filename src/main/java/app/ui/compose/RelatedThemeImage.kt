/*
 * Loads a theme's featured image with Coil and shows it as tall as its parent allows, cropped into
 * the large app shape.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.miui.xiaomi.themess.domain.model.Theme
import ui.theme.AppShapes

/** Featured image of a related theme, cropped to a tall 6:13 aspect ratio. */
@Composable
internal fun RelatedThemeImage(
    context: Context,
    theme: Theme,
) {
    // Using the URL as the memory cache key lets a repeat load of the same URL come from memory;
    // crossfade fades the image in.
    val request = ImageRequest.Builder(context)
        .data(theme.featuredImageUrl)
        .crossfade(true)
        .memoryCacheKey(theme.featuredImageUrl)
        .build()
    // With fillMaxHeight and ratio 0.46153846, a 200dp tall parent gives about 92dp width; the
    // empty loading box draws nothing until the image is ready.
    SubcomposeAsyncImage(
        model = request,
        contentDescription = theme.title,
        modifier = Modifier
            .fillMaxHeight()
            .aspectRatio(0.46153846f)
            .clip(AppShapes.largeShape),
        loading = { Box(modifier = Modifier.fillMaxSize()) },
        contentScale = ContentScale.Crop,
    )
}
