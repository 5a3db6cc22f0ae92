package app.theme.cache

import androidx.room.withTransaction
import app.theme.mapper.toDomain
import com.miui.xiaomi.themess.data.local.ThemessDatabase
import com.miui.xiaomi.themess.domain.model.Theme
import com.miui.xiaomi.themess.domain.model.ThemeCategory
import com.miui.xiaomi.themess.domain.model.ThemesPage

/**
 * Reads cached themes, categories and page metadata from the local Room database.
 */
class ThemeCache(
    val database: ThemessDatabase,
) {

    /**
     * Get all cached themes as a simple list.
     */
    suspend fun getAllThemes(): List<Theme> {
        // Maps every cached row to the domain model, in the order the DAO returns them.
        return database.themeDao().getAllThemesList().map { it.toDomain() }
    }

    /**
     * Get cached themes for a specific page. Returns null if this page is not cached
     * or has no themes.
     */
    suspend fun getThemesPage(page: Int, category: String?): ThemesPage? {
        // A null or blank category maps to "ALL", the same value the save action uses in its key.
        val cat = if (category.isNullOrBlank()) "ALL" else category
        // Metadata is keyed as category and page joined by a colon, for example "ALL:2". No row
        // means the page was never saved.
        val meta = database.themeDao().getPageMetadata("$cat:$page") ?: return null
        val entities = database.themeDao().getPageThemes(cat, page)
        // A metadata row without any entries counts as not cached.
        if (entities.isEmpty()) return null
        // Page and hasMore come from the stored metadata, not from the arguments.
        return ThemesPage(
            themes = entities.map { it.toDomain() },
            page = meta.page,
            hasMore = meta.hasMore
        )
    }

    /**
     * Get cached categories.
     */
    suspend fun getCategories(): List<ThemeCategory> {
        return database.categoryDao().getAllCategoriesList().map {
            ThemeCategory(it.id, it.name, it.slug, it.themeCount)
        }
    }

    /**
     * Get featured themes from cache.
     */
    suspend fun getFeaturedThemes(): List<Theme> {
        return database.themeDao().getFeaturedThemesList().map { it.toDomain() }
    }

    /**
     * Get a single theme by ID from cache.
     */
    suspend fun getThemeById(id: String): Theme? {
        return database.themeDao().getThemeById(id)?.toDomain()
    }

    /**
     * Search all cached themes: every query word of at least two characters must
     * appear in the title. Results are deduplicated by ID and paged.
     */
    suspend fun searchThemes(query: String, page: Int, pageSize: Int = 18): ThemesPage {
        // Kotlin's lowercase() uses the root locale, so matching does not change with the device
        // language.
        val normalizedQuery = query.trim().lowercase()
        // Splitting on whitespace runs, so "  dark   blue " gives the words "dark" and "blue".
        val words = normalizedQuery.split("\\s+".toRegex())
        // One-letter words are ignored. If no word is left, the result is an empty page rather
        // than every theme.
        val validWords = words.filter { it.length >= 2 }
        if (validWords.isEmpty()) return ThemesPage(emptyList(), page, false)

        // Every cached theme is loaded and filtered in memory, so the cost grows with the size of
        // the cache.
        val filtered = database.themeDao().getAllThemesList()
            .map { it.toDomain() }
            .filter { theme ->
                val title = theme.title.lowercase()
                // A theme matches only if every word appears as a substring of its title, in any
                // order.
                validWords.all { word -> title.contains(word) }
            }
            .distinctBy { it.id }

        // Pages start at 1. For example, page 3 with a page size of 20 skips the first 40 results.
        val offset = (page - 1) * pageSize
        // Page must be at least 1, because a lower page makes the offset negative and drop throws.
        // A page past the end gives an empty list.
        val paged = filtered.drop(offset).take(pageSize)

        // For example, 41 matches at page 2 with size 20 give offset 20, and 41 > 40, so hasMore
        // is true.
        return ThemesPage(
            themes = paged,
            page = page,
            hasMore = filtered.size > offset + pageSize
        )
    }

    /** Caches one page of themes under a category key ("ALL" for no category). */
    suspend fun saveThemesAsync(sort: String, page: ThemesPage) {
        // The action runs inside one Room transaction. If it throws, nothing it wrote is kept.
        database.withTransaction { SaveThemesPageAction(this, page, sort).invoke() }
    }

    suspend fun saveFeaturedThemesAsync(themes: List<Theme>) {
        database.withTransaction { SaveFeaturedThemesAction(this, themes).invoke() }
    }
}
