package app.theme.repository

import app.theme.cache.ThemeCache
import mapper.toThemesPage
import mapper.toThemes
import app.remote.ApiRepository
import app.network.NetworkMonitor
import app.crash.CrashReporter
import com.miui.xiaomi.themess.domain.model.Theme

/**
 * Repository for managing themes from both local and remote sources
 */
class RandomThemeRepository(
    private val remoteDataSource: ApiRepository,
    private val localDataSource: ThemeCache,
    private val networkMonitor: NetworkMonitor,
    private val crashReporter: CrashReporter
) {

    /**
     * Loads themes from the API, caches them to the database
     * and returns a random one of them.
     * If offline or nothing could be loaded: returns null
     */
    suspend fun loadThemes(): Theme? {
        // Offline returns null without touching the API; the caller then falls back to cached
        // featured themes.
        if (!networkMonitor.isOnline()) return null

        // Try to load all themes (first page)
        val page = runCatching {
            // Network and mapping exceptions become null here, so a failed first page still gets
            // the featured fallback.
            remoteDataSource
                .api
                .getThemes(page = 1)
                .toThemesPage()
        }.getOrNull()

        // themes is null when the request or the mapping failed.
        val themes = page?.themes
        // A page that parses but has no themes falls through to the featured request instead of
        // being cached.
        if (page != null && !themes.isNullOrEmpty()) {
            // Save to database
            localDataSource.saveThemesAsync(sort = "ALL", page = page)
            // The page is saved under sort "ALL" before one theme is picked, so later cache reads
            // in getRandomTheme find it.
            return themes.random()
        }

        // Fallback: Load featured themes
        val featuredThemes = runCatching {
            // Featured themes are only requested when the first page failed or had no themes.
            remoteDataSource
                .api
                .getFeaturedThemes()
                .toThemes()
        }.getOrNull()

        // An empty featured list counts as nothing loaded, the same as a failed request.
        if (!featuredThemes.isNullOrEmpty()) {
            // This saves to the featured cache that getRandomTheme's last step reads. A later
            // failure can then still pick from this list.
            localDataSource.saveFeaturedThemesAsync(featuredThemes)
            // random() throws on an empty list; the emptiness check above guards it.
            return featuredThemes.random()
        }

        // Nothing could be loaded
        return null
    }
    /**
     * Gets a random theme from available themes.
     * On failure the error is reported and a random cached featured theme is used instead.
     */
    suspend fun getRandomTheme(): Result<Theme> {
        // Any exception from the cache read, loadThemes or the empty-result throw ends up in
        // recoverCatching, so every failure is reported before the featured cache is tried.
        return runCatching {
            // First try: Get all themes from cache
            localDataSource.getAllThemes().takeIf { it.isNotEmpty() }?.random()
                // Second try: Load themes from network
                ?: loadThemes()
                ?: throw IllegalStateException("random_theme_unavailable")
        }.recoverCatching { throwable ->
            crashReporter.report(throwable)
            // Third try: Get featured themes
            localDataSource.getFeaturedThemes().takeIf { it.isNotEmpty() }?.random()
                ?: throw throwable
        }
    }
}
