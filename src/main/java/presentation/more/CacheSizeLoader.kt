/*
 * Reads the cache size off the main thread and publishes it as a fresh MoreState.
 */
package presentation.more

import com.miui.xiaomi.themess.presentation.more.MoreViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun cacheSizeLoader(model: MoreViewModel) {
    val bytes = withContext(Dispatchers.IO) { model.appCacheManager.getCacheSizeBytes() }
    // The threshold is 15 MiB, which is 15,728,640 bytes; any smaller size sets hasCacheSize to
    // false.
    model.moreState.value = MoreState(cacheSizeBytes = bytes, hasCacheSize = bytes >= 15L * 1024L * 1024L)
}
