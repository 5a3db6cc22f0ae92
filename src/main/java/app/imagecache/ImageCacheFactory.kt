package app.imagecache

import android.content.Context
import coil.disk.DiskCache
import coil.memory.MemoryCache

/**
 * Builds the image loader's caches on first use: kind 0 the memory cache, kind 1 the disk cache in
 * the app's cache folder.
 */
class ImageCacheFactory<T>(private val context: Context, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        // Kind 0 takes a quarter of the memory Coil measures as available; any other kind builds
        // the disk cache, capped at 2 percent of the disk space it measures.
        0 -> MemoryCache.Builder(context).maxSizePercent(0.25).build()
        else -> DiskCache.Builder().directory(context.cacheDir.resolve("image_cache")).maxSizePercent(0.02).build()
    } as T
}
