package app.remote.api

import com.miui.xiaomi.themess.data.remote.dto.HeroSlidesDto
import com.miui.xiaomi.themess.data.remote.dto.InstallGuideDto
import com.miui.xiaomi.themess.data.remote.dto.ThemeDto
import com.miui.xiaomi.themess.data.remote.dto.ThemesPageDto
import com.miui.xiaomi.themess.data.remote.dto.WpCategoryDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The catalogue's web API, relative to the base URL (ApiConfig.baseUrl). A page may be narrowed to
 * a category slug or to a search query; a null parameter is left out of the request.
 */
interface ThemeApi {

    /**
     * Pages are requested by number; category and search are optional filters.
     */
    @GET(THEMES)
    suspend fun getThemes(
        @Query("page") page: Int,
        @Query("category") category: String? = null,
        @Query("search") query: String? = null,
    ): ThemesPageDto

    @GET(FEATURED)
    suspend fun getFeaturedThemes(): HeroSlidesDto

    @GET(CATEGORIES)
    suspend fun getCategories(): List<WpCategoryDto>

    /**
     * The id fills one path segment under THEMES, and Retrofit URL-encodes it.
     */
    @GET("$THEMES/{id}")
    suspend fun getTheme(@Path("id") id: String): ThemeDto

    @GET(INSTALL_GUIDE)
    suspend fun getInstallGuide(): InstallGuideDto

    /**
     * Paths have no leading slash, so they resolve under the path of the base URL, which must end
     * in '/'.
     */
    companion object {
        const val THEMES = "themes"
        const val FEATURED = "featured"
        const val CATEGORIES = "categories"
        const val INSTALL_GUIDE = "install-guide"
    }
}
