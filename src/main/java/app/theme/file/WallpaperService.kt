package app.theme.file

import android.net.Uri
import com.miui.xiaomi.themess.domain.model.Theme
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import app.themes.saf.ThemeFolderWriter

/**
 * Supplies the HTTP client and the folder writer to the download task. downloadTheme runs that
 * task on Dispatchers.IO.
 */
class WallpaperService(
    val okHttpClient: OkHttpClient,
    val storageManager: ThemeFolderWriter,
) {
    /**
     * Built once, on first access: a copy of the shared client with download timeouts and redirects.
     */
    val themeLazy = lazy {
        okHttpClient.newBuilder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(120L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .followRedirects(true)
            .followSslRedirects(true)
            .build()
    }

    /**
     * Downloads a .mtz theme on the IO dispatcher. */
    suspend fun downloadTheme(
        theme: Theme,
        themeFolderUri: Uri,
    ) =
        withContext(Dispatchers.IO, DownloadThemeTask(theme, this, themeFolderUri, null))

    /**
     * Passes the URI on to the storage manager. */
    suspend fun storeFromUri(uri: Uri) =
        storageManager.grantFolderAccess(uri)
}
