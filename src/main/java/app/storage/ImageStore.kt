package app.storage

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Saves theme images into the device's Pictures collection. */
class ImageStore(val context: Context) {
    suspend fun save(context: Context, url: String) = withContext(Dispatchers.IO) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, url.substringAfterLast('/').substringBefore('?'))
            put(MediaStore.Images.Media.MIME_TYPE, "image/*")
        }
        val target = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return@withContext
        context.contentResolver.openOutputStream(target)?.use { out -> URL(url).openStream().use { it.copyTo(out) } }
    }
}
