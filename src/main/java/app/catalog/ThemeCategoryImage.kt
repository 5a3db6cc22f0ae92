package app.catalog

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.request.ImageRequest

/** The category's picture: its image URL, else its icon resource. */
@Composable
fun ThemeCategoryImage(
    category: CatalogCategoryItem,
    context: Context,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    // A present image URL wins; a null URL falls back to the icon resource, which Coil loads as a
    // drawable id.
    AsyncImage(
        model = ImageRequest.Builder(context).data(category.imageUrl ?: category.iconRes).build(),
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
    )
}
