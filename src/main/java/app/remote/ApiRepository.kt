package app.remote

import app.remote.api.ThemeApi
import com.miui.xiaomi.themess.data.remote.dto.CategoryDto
import com.miui.xiaomi.themess.data.remote.dto.InstallGuideDto
import com.miui.xiaomi.themess.data.remote.dto.ThemeDto
import com.miui.xiaomi.themess.data.remote.dto.toCategoryDtos
import retrofit2.HttpException

/**
 * Remote side of the catalogue: the API calls whose answers need shaping before use.
 */
class ApiRepository(val api: ThemeApi) {

    /**
     * The raw category list is turned into CategoryDto values here rather than by callers.
     */
    suspend fun getCategories(): List<CategoryDto> = api.getCategories().toCategoryDtos()

    /** Null when the server knows no theme with this id. */
    suspend fun getThemeById(id: String): ThemeDto? = try {
        api.getTheme(id)
    } catch (e: HttpException) {
        // Only 404 means absent; any other HTTP error, and any failure that is not HTTP, goes to
        // the caller.
        if (e.code() == 404) null else throw e
    }

    suspend fun getInstallGuide(): InstallGuideDto = api.getInstallGuide()
}
