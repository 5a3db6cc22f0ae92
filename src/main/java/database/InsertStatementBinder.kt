/*
 * Supplies Room insert adapters for five tables, one binder per kind: 0 categories, 1
 * featured_themes, 2 theme_page_entries, 3 themes, and any other value page_metadata. The same
 * kind picks both the SQL in createQuery and the branch in bind, so a binder built with one kind
 * takes only entities of that kind and fails the cast on anything else. CategoryDao and ThemeDao
 * pair kinds 0, 3 and the last with an UpdateStatementBinder in an EntityUpsertAdapter, and they
 * use kinds 1 and 2 directly for plain inserts.
 */
package database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.miui.xiaomi.themess.data.local.entity.CategoryEntity
import com.miui.xiaomi.themess.data.local.entity.FeaturedThemeEntity
import com.miui.xiaomi.themess.data.local.entity.PageMetadataEntity
import com.miui.xiaomi.themess.data.local.entity.ThemeEntity
import com.miui.xiaomi.themess.data.local.entity.ThemePageEntryEntity

/**
 * Binds one entity to the INSERT returned by createQuery; parameter indexes are 1-based and must follow the
 * column order in that SQL.
 */
public class InsertStatementBinder(@JvmField public val kind: Int) : EntityInsertAdapter<Any>() {

    @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    override fun bind(statement: SQLiteStatement, value: Any) {
        when(kind) {
            0 -> {
                // Example: a CategoryEntity with themeCount 12 binds id, name and slug as text,
                // then 12L, then cachedAt, filling the five placeholders of the categories INSERT
                // in that order.
                value as CategoryEntity
                /** Insert **/
                statement.bindText(1, value.id)
                statement.bindText( 2, value.name)
                statement.bindText( 3, value.slug)
                statement.bindLong(4, value.themeCount.toLong())
                statement.bindLong( 5, value.cachedAt)
            }

            1 -> {
                value as FeaturedThemeEntity
                /** Insert **/
                statement.bindText(1, value.themeId)
                statement.bindLong( 2, value.position.toLong())
            }

            2 -> {
                value as ThemePageEntryEntity
                /** Insert **/
                statement.bindText(1, value.categoryKey)
                statement.bindLong(2, value.page.toLong())
                statement.bindText(3, value.themeId)
                statement.bindLong(4, value.position.toLong())
            }

            3 -> {
                value as ThemeEntity
                /** Insert **/
                statement.bindText(1, value.id)
                statement.bindText(2, value.title)
                statement.bindText(3, value.featuredImageUrl)
                statement.bindText( 4, value.fileSize)
                statement.bindText( 5, value.compatibility)
                statement.bindText(6, value.downloadCount)
                statement.bindText(7, value.downloadLink)
                statement.bindText(8, value.linkType)
                statement.bindLong(9, value.cachedAt)
            }

            else -> {
                value as PageMetadataEntity
                /** Insert **/
                statement.bindText(1, value.cacheKey)
                statement.bindLong(2, value.page.toLong())
                // A null categoryId is bound with bindNull, which keeps parameter 3 as SQL NULL.
                if (value.categoryId == null) statement.bindNull(3) else statement.bindText(3, value.categoryId)
                // hasMore is stored as 1 or 0 because SQLite has no separate boolean type, and
                // getPageMetadata in ThemeDao reads any nonzero value back as true.
                statement.bindLong( 4, if (value.hasMore) 1L else 0L)
                statement.bindLong( 5, value.cachedAt)
            }
        }
    }

    override fun createQuery(): String = when(kind) {
        0 -> "INSERT INTO `categories` (`id`,`name`,`slug`,`themeCount`,`cachedAt`) VALUES (?,?,?,?,?)"
        // With INSERT OR REPLACE, a row that collides with an existing key replaces the old row
        // instead of failing, so kinds 1 and 2 can be used for plain inserts without throwing on a
        // repeated key.
        1 -> "INSERT OR REPLACE INTO `featured_themes` (`themeId`,`position`) VALUES (?,?)"
        2 -> "INSERT OR REPLACE INTO `theme_page_entries` (`categoryKey`,`page`,`themeId`,`position`) VALUES (?,?,?,?)"
        3 -> "INSERT INTO `themes` (`id`,`title`,`featuredImageUrl`,`fileSize`,`compatibility`,`downloadCount`,`downloadLink`,`linkType`,`cachedAt`) VALUES (?,?,?,?,?,?,?,?,?)"
        else -> "INSERT INTO `page_metadata` (`cacheKey`,`page`,`categoryId`,`hasMore`,`cachedAt`) VALUES (?,?,?,?,?)"
    }

}
