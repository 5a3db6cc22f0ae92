package app.theme.file

import android.net.Uri
import app.session.DispatchingCallable
import com.miui.xiaomi.themess.domain.model.Theme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import app.themes.saf.ThemeFolderWriter

/**
 * Supplies the HTTP client and the folder writer to the download task. downloadTheme runs that
 * task on Dispatchers.IO.
 */
class ThemeDownloader(
    val okHttpClient: OkHttpClient,
    val storageManager: ThemeFolderWriter,
) {
    /**
     * Built once, on first access, by DispatchingCallable(this, 8).
     */
    val downloadClient = lazy(DispatchingCallable(this, 8))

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
