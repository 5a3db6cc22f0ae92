package app.image

import android.content.Context
import coil.ImageLoader
import coil.annotation.ExperimentalCoilApi
import okhttp3.Cache

/** The image caches: Coil's memory and disk caches and the HTTP cache the images come through. */
@OptIn(ExperimentalCoilApi::class)
class ImageCacheManager(context: Context, private val imageLoader: ImageLoader, private val httpCache: Cache) {

    /**
     * A missing disk cache counts as 0 bytes; the memory cache is not part of the total.
     */
    fun getCacheSizeBytes(): Long = (imageLoader.diskCache?.size ?: 0L) + httpCache.size()

    fun clearCache() {
        // All three are emptied together, so no layer can serve an image the others have dropped.
        imageLoader.memoryCache?.clear()
        imageLoader.diskCache?.clear()
        httpCache.evictAll()
    }
}
