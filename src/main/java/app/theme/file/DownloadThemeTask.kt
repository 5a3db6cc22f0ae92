package app.theme.file

import android.net.Uri
import com.miui.xiaomi.themess.domain.model.Theme
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads [theme]'s file over HTTP with the service's client and writes it into the themes
 * folder [folderUri]; returns the name the file was written under.
 */
class DownloadThemeTask(
    private val theme: Theme,
    private val service: ThemeDownloader,
    private val folderUri: Uri,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> String {
    /**
     * Runs on whatever dispatcher invokes it; downloadTheme supplies Dispatchers.IO for the
     * blocking execute call.
     */
    override suspend fun invoke(scope: CoroutineScope): String {
        val request = Request.Builder().url(theme.downloadLink).build()
        // The cast assumes the lazily built client is an OkHttpClient. use closes the response and
        // its body once the file is written, or when the status check throws.
        return (service.downloadClient.value as OkHttpClient).newCall(request).execute().use { response ->
            check(response.isSuccessful) { "Download failed: HTTP ${response.code}" }
            // A non-success status throws before a name is resolved, so nothing is written for it.
            val fileName = ThemeFileNames.resolveFileName(response, theme.title, theme.downloadLink)
            service.storageManager.writeThemeFile(folderUri, fileName, response.body.byteStream()).getOrThrow()
        }
    }
}
