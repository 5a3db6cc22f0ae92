/*
 * Caches one fetched page under a category key. It upserts the theme rows, replaces that page's
 * ordered theme links, and writes metadata keyed "category:page", for example "ALL:2".
 * ThemeCache.saveThemesAsync runs it inside a transaction, and getThemesPage returns the page only
 * when both the metadata and at least one link exist.
 */
package app.theme.cache

import app.theme.mapper.toEntity
import com.miui.xiaomi.themess.data.local.entity.PageMetadataEntity
import com.miui.xiaomi.themess.data.local.entity.ThemePageEntryEntity
import com.miui.xiaomi.themess.domain.model.ThemesPage

class SaveThemesPageAction(
    private val repository: ThemeCache,
    private val page: ThemesPage,
    private val category: String
) {
    /**
     * Clearing the links before inserting drops themes that have left the page, and position keeps
     * the fetched order. cachedAt is the wall-clock time in milliseconds at save.
     */
    suspend operator fun invoke() {
        // 1. Save theme entities
        repository.database.themeDao().upsertAll(page.themes.map { it.toEntity() })
        
        // 2. Clear existing page-theme associations for this query
        repository.database.themeDao().clearPageThemes(category, page.page)
        
        // 3. Save new page-theme associations with order
        repository.database.themeDao().insertPageThemes(
            page.themes.mapIndexed { index, theme ->
                ThemePageEntryEntity(
                    categoryKey = category,
                    page = page.page,
                    themeId = theme.id,
                    position = index
                )
            }
        )
        
        // 4. Save page metadata; "ALL" is stored as no category
        repository.database.themeDao().setPageMetadata(
            PageMetadataEntity(
                cacheKey = "$category:${page.page}",
                page = page.page,
                categoryId = if (category != "ALL") category else null,
                hasMore = page.hasMore,
                cachedAt = System.currentTimeMillis()
            )
        )
    }
}
