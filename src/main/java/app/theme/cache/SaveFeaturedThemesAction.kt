/*
 * Replaces the cached featured list with the given themes. It upserts each theme row, wipes every
 * featured mark, then stores each theme's list index as its position.
 * ThemeCache.saveFeaturedThemesAsync runs all three steps in one Room transaction.
 */
package app.theme.cache

import app.theme.mapper.toEntity
import com.miui.xiaomi.themess.data.local.entity.FeaturedThemeEntity
import com.miui.xiaomi.themess.domain.model.Theme

class SaveFeaturedThemesAction(
    private val repository: ThemeCache,
    private val themes: List<Theme>
) {
    /**
     * An empty list still clears every featured mark.
     */
    suspend operator fun invoke() {
        // 1. Save theme entities
        repository.database.themeDao().upsertAll(themes.map { it.toEntity() })
        
        // 2. Clear existing featured marks
        repository.database.themeDao().clearFeaturedThemes()
        
        // 3. Mark new featured themes
        repository.database.themeDao().markAsFeatured(
            themes.mapIndexed { index, theme ->
                FeaturedThemeEntity(
                    themeId = theme.id,
                    position = index
                )
            }
        )
    }
}
