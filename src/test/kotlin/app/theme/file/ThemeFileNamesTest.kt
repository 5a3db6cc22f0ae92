package app.theme.file

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.miui.xiaomi.themess.R
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeFileNamesTest {
    private fun response(url: String, disposition: String? = null): Response =
        Response.Builder()
            .request(Request.Builder().url(url).build())
            .protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .apply { if (disposition != null) header("Content-Disposition", disposition) }
            .build()

    @Test
    fun namesTheFileFromTheUrlWithoutVersionTags() {
        val title = ApplicationProvider.getApplicationContext<Context>().getString(R.string.app_name)
        val name = ThemeFileNames.resolveFileName(
            response("https://files.example/download"), title, "https://files.example/t/Blue+Night+MIUI%2014.mtz",
        )
        assertEquals("Blue Night-mtzvault.mtz", name)
        // A percent sign in the name is decoded once, then replaced as a character files can't hold.
        assertEquals("100_ Dark-mtzvault.mtz", ThemeFileNames.resolveFileName(
            response("https://files.example/download"), title, "https://files.example/t/100%25+Dark.mtz"))
        // Nothing usable in any URL: the title names the file.
        assertEquals("$title-mtzvault.mtz", ThemeFileNames.resolveFileName(
            response("https://files.example/download"), title, "https://files.example/download"))
    }

    @Test
    fun contentDispositionWinsAndIllegalCharactersAreReplaced() {
        val name = ThemeFileNames.resolveFileName(
            response("https://files.example/x.mtz", "attachment; filename*=UTF-8''Red%3ADawn.mtz"),
            "Fallback", "https://files.example/Other.mtz",
        )
        assertEquals("Red_Dawn-mtzvault.mtz", name)
    }
}
