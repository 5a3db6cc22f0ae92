/*
 * Supplies the update half of Room upsert adapters for three tables, chosen by kind: 0 categories,
 * 1 themes, and any other value page_metadata. CategoryDao and ThemeDao pair each kind with the
 * InsertStatementBinder for the same table. Each SET list also writes the key column, with the
 * same value that the WHERE clause matches on, so the row keeps its key.
 */
package database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.miui.xiaomi.themess.data.local.entity.CategoryEntity
import com.miui.xiaomi.themess.data.local.entity.PageMetadataEntity
import com.miui.xiaomi.themess.data.local.entity.ThemeEntity

/**
 * Binds one entity to the UPDATE returned by createQuery; the last parameter is the WHERE key, so an UPDATE
 * with five columns takes six parameters.
 */
public class UpdateStatementBinder(@JvmField public val kind: Int) : EntityDeleteOrUpdateAdapter<Any>() {

    @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    override fun bind(statement: SQLiteStatement, value: Any) {
        when(kind) {
            0 -> {
                value as CategoryEntity
                /** Update **/

                statement.bindText(1, value.id)
                statement.bindText(2, value.name)
                statement.bindText(3, value.slug)
                statement.bindLong(4, value.themeCount.toLong())
                statement.bindLong(5, value.cachedAt)
                statement.bindText(6, value.id)
            }

            1 -> {
                value as ThemeEntity
                /** Update **/
                statement.bindText(1, value.id)
                statement.bindText( 2, value.title)
                statement.bindText( 3, value.featuredImageUrl)
                statement.bindText(4, value.fileSize)
                statement.bindText(5, value.compatibility)
                statement.bindText( 6, value.downloadCount)
                statement.bindText( 7, value.downloadLink)
                statement.bindText(8, value.linkType)
                statement.bindLong(9, value.cachedAt)
                // Example: the themes UPDATE sets nine columns, so id fills placeholder 1 in the
                // SET list and placeholder 10 in the WHERE clause.
                statement.bindText(10, value.id)
            }

            else -> {
                value as PageMetadataEntity
                /** Update **/
                statement.bindText( 1, value.cacheKey)
                statement.bindLong(2, value.page.toLong())
                // A null categoryId is bound as SQL NULL, just as in the insert, so an update can
                // also clear a stored category.
                if (value.categoryId == null) statement.bindNull(3) else statement.bindText( 3, value.categoryId)
                statement.bindLong( 4, if (value.hasMore) 1L else 0L)
                statement.bindLong( 5, value.cachedAt)
                // The row is matched by cacheKey, so when no row has that cacheKey, zero rows
                // change and no error is raised.
                statement.bindText(6, value.cacheKey)
            }
        }
    }

    override fun createQuery(): String = when(kind) {
        0 -> "UPDATE `categories` SET `id` = ?,`name` = ?,`slug` = ?,`themeCount` = ?,`cachedAt` = ? WHERE `id` = ?"
        1 -> "UPDATE `themes` SET `id` = ?,`title` = ?,`featuredImageUrl` = ?,`fileSize` = ?,`compatibility` = ?,`downloadCount` = ?,`downloadLink` = ?,`linkType` = ?,`cachedAt` = ? WHERE `id` = ?"
        else -> "UPDATE `page_metadata` SET `cacheKey` = ?,`page` = ?,`categoryId` = ?,`hasMore` = ?,`cachedAt` = ? WHERE `cacheKey` = ?"
    }

}
