/*
 * Serves theme categories, featured themes, category pages, search results and single themes,
 * reading the remote API when the network monitor reports online and the local Room cache
 * otherwise. The four Result-returning getters wrap their chosen source in runCatching; on any
 * failure they record it with the crash reporter and retry the local cache, rethrowing the
 * original error when the cache has nothing usable. The fetch helpers call the API, map the
 * response and write it into the database before returning it. findSimilarThemes reuses the page
 * and featured getters to gather candidates, then ranks them.
 */
package app.theme.repository

import mapper.ThemesPageMapper
import app.remote.ApiRepository
import app.crash.CrashReporter
import app.network.NetworkMonitor
import androidx.room.withTransaction
import app.theme.cache.SaveFeaturedThemesAction
import app.theme.cache.SaveThemesPageAction
import app.theme.cache.ThemeCache
import com.miui.xiaomi.themess.data.local.entity.CategoryEntity
import com.miui.xiaomi.themess.domain.model.Theme
import com.miui.xiaomi.themess.domain.model.ThemeCategory
import com.miui.xiaomi.themess.domain.model.ThemesPage
import app.theme.mapper.toEntity
import text.NameFormatter

class ThemeRepository(
    private val remoteDataSource: ApiRepository,
    private val localDataSource: ThemeCache,
    private val networkMonitor: NetworkMonitor,
    private val crashReporter: CrashReporter,
) {
    suspend fun getCategories(): Result<List<ThemeCategory>> {
        return runCatching {
            if (networkMonitor.isOnline()) {
                fetchCategories()
            } else {
                val categories = localDataSource.getCategories()
                // Throwing here sends an offline empty cache through recoverCatching, which reads
                // the same empty cache and rethrows this exception, so the caller gets a recorded
                // failure rather than an empty list.
                if (categories.isEmpty()) {
                    throw IllegalStateException("Çevrimdışı modda kategori bulunamadı")
                }
                categories
            }
        }.recoverCatching { throwable ->
            // Fall back to the local cache, rethrowing the original error when it is empty.
            crashReporter.record(throwable)
            localDataSource.getCategories().ifEmpty { throw throwable }
        }
    }

    suspend fun getFeaturedThemes(): Result<List<Theme>> {
        return runCatching {
            if (networkMonitor.isOnline()) {
                // Online calls replace the featured cache with a freshly shuffled list, so the
                // order differs between calls.
                cacheShuffledThemes()
            } else {
                val themes = localDataSource.getFeaturedThemes()
                if (themes.isEmpty()) {
                    throw IllegalStateException("Çevrimdışı modda öne çıkan tema bulunamadı")
                }
                themes
            }
        }.recoverCatching { throwable ->
            crashReporter.record(throwable)
            localDataSource.getFeaturedThemes().ifEmpty { throw throwable }
        }
    }

    suspend fun getThemesPageByCategory(page: Int, category: String?): Result<ThemesPage> {
        return runCatching {
            val themesPage = if (networkMonitor.isOnline()) {
                fetchThemesPageForCategory(page, category)
            } else {
                localDataSource.getThemesPage(page, category)
            }
            // Null can only come from the offline cache read, because the online fetch always
            // returns a page.
            themesPage ?: throw IllegalStateException("Çevrimdışı modda bu sayfa önbellekte yok")
        }.recoverCatching { throwable ->
            crashReporter.record(throwable)
            localDataSource.getThemesPage(page, category) ?: throw throwable
        }
    }

    /**
     * Candidates with the same trimmed compatibility rank first, then those sharing more title
     * words; e.g. a matching-compatibility theme with 0 shared words still outranks a non-matching
     * one with 3. The sort is stable, so distinctBy keeps the highest-ranked copy of each id.
     */
    suspend fun findSimilarThemes(theme: Theme, limit: Int): List<Theme> {
        val query = theme.metaData.compatibility.trim()
        // "ALL" is the key used for pages fetched without a category, and the null-category fetch
        // below already covers those themes.
        val categoryKeys = localDataSource.database.themeDao()
            .getCategoryKeys(theme.id)
            .filter { it != "ALL" }
        // An insertion-ordered set drops equal themes while keeping fetch order, so the earlier
        // category's themes come first among ties.
        val combined = linkedSetOf<Theme>()
        categoryKeys.forEach { category ->
            combined += fetchThemesForCategory(category)
        }
        // The wider sources are tried only while short of the limit; e.g. limit 10 with 6 category
        // themes fetches the unfiltered first page, then featured themes if still under 10.
        if (combined.size < limit) {
            combined += fetchThemesForCategory(category = null)
        }
        if (combined.size < limit) {
            // When online, this also reshuffles and rewrites the featured cache.
            val featured = getFeaturedThemes().getOrNull()
            if (featured != null) {
                combined += featured
            }
        }

        // Same compatibility first, then by the number of shared title words.
        return combined.asSequence()
            .filter { candidate -> candidate.id != theme.id }
            .sortedWith(
                compareByDescending<Theme> { candidate -> candidate.metaData.compatibility.trim() == query }
                    .thenByDescending { candidate -> countSharedWords(candidate.title, theme.title) },
            )
            .distinctBy { candidate -> candidate.id }
            .take(limit)
            .toList()
    }

    companion object {
        /**
         * Splits on runs of non-word characters, lowercases, drops tokens of two characters or
         * fewer and counts distinct shared words; e.g. "Dark Blue Ocean" and "ocean-blue night"
         * share "blue" and "ocean", giving 2. Java's \W treats non-ASCII letters as separators.
         */
        fun countSharedWords(a: String, b: String): Int {
            val wordsB = b.lowercase().split(Regex("\\W+")).filter { it.length > 2 }.toSet()
            val wordsA = a.lowercase().split(Regex("\\W+")).filter { it.length > 2 }.toSet()
            return wordsB.intersect(wordsA).size
        }
    }


    suspend fun searchThemes(page: Int, query: String): Result<ThemesPage> {
        return runCatching {
            val normalizedQuery = query.trim()
            // Queries shorter than two characters after trimming return an empty final page
            // without touching the network or cache.
            if (normalizedQuery.length < 2) {
                ThemesPage(themes = emptyList(), page = page, hasMore = false)
            } else if (networkMonitor.isOnline()) {
                fetchThemesPage(page, normalizedQuery)
            } else {
                // An empty offline result counts as success here, while the recovery path below
                // treats an empty cache result as failure.
                localDataSource.searchThemes(normalizedQuery, page)
            }
        }.recoverCatching { throwable ->
            crashReporter.record(throwable)
            val fallbackQuery = query.trim()
            if (fallbackQuery.length >= 2) {
                localDataSource.searchThemes(fallbackQuery, page).takeIf { it.themes.isNotEmpty() }
                    ?: throw throwable
            } else {
                ThemesPage(themes = emptyList(), page = page, hasMore = false)
            }
        }
    }

    suspend fun getThemeById(themeId: String): Theme? {
        // A cached theme is returned even when online, so this method never refreshes it.
        localDataSource.getThemeById(themeId)?.let { return it }
        if (!networkMonitor.isOnline()) {
            return null
        }
        return runCatching {
            // A null remote result and a failure both end as null; failures are only
            // distinguishable through the crash reporter.
            remoteDataSource.getThemeById(themeId)?.let { remoteTheme ->
                val theme = ThemesPageMapper.toTheme(remoteTheme)
                localDataSource.database.themeDao().upsertAll(listOf(theme.toEntity()))
                theme
            }
        }.onFailure { throwable ->
            crashReporter.record(throwable)
        }.getOrNull()
    }

    suspend fun fetchCategories(): List<ThemeCategory> {
        val categories = remoteDataSource.getCategories().map { dto ->
            ThemeCategory(
                id = dto.id,
                name = NameFormatter.format(dto.name),
                slug = dto.slug,
                themeCount = dto.themeCount,
            )
        }

        // Categories are inserted without a transaction, unlike the theme page writes.
        localDataSource.database.categoryDao().let { categoryDao ->
            val entities = categories.map { category ->
                CategoryEntity(
                    id = category.id,
                    name = category.name,
                    slug = category.slug,
                    themeCount = category.themeCount,
                    cachedAt = System.currentTimeMillis(),
                )
            }
            categoryDao.insertAll(entities)
        }
        return categories
    }

    suspend fun cacheShuffledThemes(): List<Theme> {
        val featuredPage = remoteDataSource.api.getFeaturedThemes()
        // Shuffling before the save stores the same order that is returned.
        val themes: List<Theme> = ThemesPageMapper.toThemes(featuredPage).shuffled()
        // The transaction makes the featured save commit as a whole or not at all.
        localDataSource.database.withTransaction {
            SaveFeaturedThemesAction(localDataSource, themes).invoke()
        }
        return themes
    }

    suspend fun fetchThemesPageForCategory(page: Int, category: String?): ThemesPage {
        val themesPage = ThemesPageMapper.toPage(
            remoteDataSource.api.getThemes(page = page, category = category),
        )
        // Null or blank categories are stored under "ALL", the key findSimilarThemes filters out.
        val effectiveCategory = category?.takeIf { it.isNotBlank() } ?: "ALL"
        localDataSource.database.withTransaction {
            SaveThemesPageAction(
                repository = localDataSource,
                page = themesPage,
                category = effectiveCategory,
            ).invoke()
        }
        return themesPage
    }

    suspend fun fetchThemesPage(page: Int, query: String?): ThemesPage {
        val themesPage = ThemesPageMapper.toPage(
            remoteDataSource.api.getThemes(page = page, query = query),
        )
        val themes = themesPage.themes
        // Search results are cached only as individual theme rows, and an empty page writes
        // nothing.
        if (themes.isNotEmpty()) {
            localDataSource.database
                .themeDao()
                .upsertAll(themes.map { it.toEntity() })
        }
        return themesPage
    }

    /**
     * getThemesPageByCategory already falls back to the cache, so the second read only runs after
     * that also failed; a missing page yields an empty list, never an error.
     */
    suspend fun fetchThemesForCategory(category: String?): List<Theme> =
        getThemesPageByCategory(page = 1, category = category).getOrNull()?.themes
            ?: localDataSource.getThemesPage(page = 1, category = category)?.themes.orEmpty()
}
