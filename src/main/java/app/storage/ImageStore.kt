package app.storage

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import app.analytics.TaskDispatcher
import app.session.DispatchingCallable
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Saves theme images into the device's Pictures collection and asks Play for the in-app review. */
class ImageStore(val context: Context) {
    /** Play's review manager, made from [context] on first use. */
    val reviewManager = lazy(DispatchingCallable(this, 9))

    /** Requests the review flow; when Play grants it, the review sheet opens over [activity]. */
    fun requestReview(activity: Activity) {
        @Suppress("UNCHECKED_CAST")
        (reviewManager.value as ReviewManager).requestReviewFlow()
            .addOnCompleteListener(TaskDispatcher(0, this, activity) as OnCompleteListener<ReviewInfo>)
    }

    suspend fun save(context: Context, url: String) = withContext(Dispatchers.IO) {
        val values = ContentValues().apply {
            // The file name is the last path part without its query: "a/b.jpg?w=1" gives "b.jpg".
            put(MediaStore.Images.Media.DISPLAY_NAME, url.substringAfterLast('/').substringBefore('?'))
            put(MediaStore.Images.Media.MIME_TYPE, "image/*")
        }
        // When the store returns no row, the save ends without writing anything.
        val target = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return@withContext
        // Runs on the IO dispatcher; a network or stream error propagates to the caller.
        context.contentResolver.openOutputStream(target)?.use { out -> URL(url).openStream().use { it.copyTo(out) } }
    }
}
