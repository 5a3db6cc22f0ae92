package database

import H0.c_2
import a.a_2
import com.miui.xiaomi.themess.data.local.entity.CategoryEntity
import com.miui.xiaomi.themess.data.local.entity.FeaturedThemeEntity
import com.miui.xiaomi.themess.data.local.entity.PageMetadataEntity
import com.miui.xiaomi.themess.data.local.entity.ThemeEntity
import com.miui.xiaomi.themess.data.local.entity.ThemePageEntryEntity

/**
 * Binds one entity to the INSERT returned by r; parameter indexes are 1-based and must follow the
 * column order in that SQL.
 */
public class InsertStatementBinder(@JvmField public val kind: Int) : a_2(0) {

    override fun e(statement: c_2, value: Any) {
        when(kind) {
            0 -> {
                value as CategoryEntity
                /** Insert **/
                statement.g(1, value.id)
                statement.g( 2, value.name)
                statement.g( 3, value.slug)
                statement.b(4, value.themeCount.toLong())
                statement.b( 5, value.cachedAt)
            }

            1 -> {
                value as FeaturedThemeEntity
                /** Insert **/
                statement.g(1, value.themeId)
                statement.b( 2, value.position.toLong())
            }

            2 -> {
                value as ThemePageEntryEntity
                /** Insert **/
                statement.g(1, value.categoryKey)
                statement.b(2, value.page.toLong())
                statement.g(3, value.themeId)
                statement.b(4, value.position.toLong())
            }

            3 -> {
                value as ThemeEntity
                /** Insert **/
                statement.g(1, value.id)
                statement.g(2, value.title)
                statement.g(3, value.featuredImageUrl)
                statement.g( 4, value.fileSize)
                statement.g( 5, value.compatibility)
                statement.g(6, value.downloadCount)
                statement.g(7, value.downloadLink)
                statement.g(8, value.linkType)
                statement.b(9, value.cachedAt)
            }

            else -> {
                value as PageMetadataEntity
                /** Insert **/
                statement.g(1, value.cacheKey)
                statement.b(2, value.page.toLong())
                // A null categoryId is bound with J, which keeps parameter 3 as SQL NULL.
                if (value.categoryId == null) statement.J() else statement.g(3, value.categoryId)
                // SQLite has no boolean type, so hasMore is stored as 1 or 0.
                statement.b( 4, if (value.hasMore) 1L else 0L)
                statement.b( 5, value.cachedAt)
            }
        }
    }

    /**
     * Featured themes and page entries use INSERT OR REPLACE, so a repeated key overwrites the
     * row; categories, themes and page metadata use plain INSERT, which raises a conflict for the
     * update path to handle.
     */
    override fun r(): String = when(kind) {
        0 -> "INSERT INTO `categories` (`id`,`name`,`slug`,`themeCount`,`cachedAt`) VALUES (?,?,?,?,?)"
        1 -> "INSERT OR REPLACE INTO `featured_themes` (`themeId`,`position`) VALUES (?,?)"
        2 -> "INSERT OR REPLACE INTO `theme_page_entries` (`categoryKey`,`page`,`themeId`,`position`) VALUES (?,?,?,?)"
        3 -> "INSERT INTO `themes` (`id`,`title`,`featuredImageUrl`,`fileSize`,`compatibility`,`downloadCount`,`downloadLink`,`linkType`,`cachedAt`) VALUES (?,?,?,?,?,?,?,?,?)"
        else -> "INSERT INTO `page_metadata` (`cacheKey`,`page`,`categoryId`,`hasMore`,`cachedAt`) VALUES (?,?,?,?,?)"
    }

}
