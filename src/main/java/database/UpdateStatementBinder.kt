package database

import H0.c_2
import N1.e_2
import com.miui.xiaomi.themess.data.local.entity.CategoryEntity
import com.miui.xiaomi.themess.data.local.entity.PageMetadataEntity
import com.miui.xiaomi.themess.data.local.entity.ThemeEntity

/**
 * Binds one entity to the UPDATE returned by n; the last parameter is the WHERE key, so an UPDATE
 * with five columns takes six parameters.
 */
public class UpdateStatementBinder(@JvmField public val kind: Int) : e_2() {

    override fun g(statement: c_2, value: Any) {
        when(kind) {
            0 -> {
                value as CategoryEntity
                /** Update **/
                val oldId = value.id

                // The key is written into SET and into WHERE with the same value, so the row keeps
                // its key.
                statement.g(1, value.id)
                statement.g(2, value.name)
                statement.g(3, value.slug)
                statement.b(4, value.themeCount.toLong())
                statement.b(5, value.cachedAt)
                statement.g(6, oldId)
            }

            1 -> {
                value as ThemeEntity
                /** Update **/
                val oldId = value.id
                statement.g(1, value.id)
                statement.g( 2, value.title)
                statement.g( 3, value.featuredImageUrl)
                statement.g(4, value.fileSize)
                statement.g(5, value.compatibility)
                statement.g( 6, value.downloadCount)
                statement.g( 7, value.downloadLink)
                statement.g(8, value.linkType)
                statement.b(9, value.cachedAt)
                statement.g(10, oldId)
            }

            else -> {
                value as PageMetadataEntity
                /** Update **/
                val oldId = value.cacheKey
                statement.g( 1, value.cacheKey)
                statement.b(2, value.page.toLong())
                // A null categoryId is bound as SQL NULL.
                if (value.categoryId == null) statement.J() else statement.g( 3, value.categoryId)
                statement.b( 4, if (value.hasMore) 1L else 0L)
                statement.b( 5, value.cachedAt)
                statement.g(6, oldId)
            }
        }
    }

    override fun n(): String = when(kind) {
        0 -> "UPDATE `categories` SET `id` = ?,`name` = ?,`slug` = ?,`themeCount` = ?,`cachedAt` = ? WHERE `id` = ?"
        1 -> "UPDATE `themes` SET `id` = ?,`title` = ?,`featuredImageUrl` = ?,`fileSize` = ?,`compatibility` = ?,`downloadCount` = ?,`downloadLink` = ?,`linkType` = ?,`cachedAt` = ? WHERE `id` = ?"
        else -> "UPDATE `page_metadata` SET `cacheKey` = ?,`page` = ?,`categoryId` = ?,`hasMore` = ?,`cachedAt` = ? WHERE `cacheKey` = ?"
    }

}
