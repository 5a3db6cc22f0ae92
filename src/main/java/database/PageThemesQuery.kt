/*
 * Runs one of two queries for a single page of a category, chosen by kind: 0 deletes that page's
 * rows from theme_page_entries, and any other value reads the themes listed for that page.
 * ThemeDao passes kind 0 from clearPageThemes inside a write transaction and kind 1 from
 * getPageThemes on a read-only connection, then casts the Any? result back to List<ThemeEntity>.
 * Both branches close their statement in a finally block, so a failed bind or step still releases
 * it.
 */
package database

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.miui.xiaomi.themess.data.local.entity.ThemeEntity

public class PageThemesQuery(@JvmField public val categoryKey: String, @JvmField public val page: Int, @JvmField public val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when(kind) {
            0 -> {
                // clear the entries of one page
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare("DELETE FROM theme_page_entries WHERE categoryKey = ? AND page = ?")
                try {
                    statement.bindText(1, categoryKey)
                    statement.bindLong(2, page.toLong())
                    // A DELETE returns no rows, so a single step runs it. When no row matches,
                    // nothing changes and no error is raised.
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            else -> {
                // themes of one page, in their stored order
                val connection = p1 as SQLiteConnection
                // The inner join drops entries whose themeId has no row in themes, and a theme
                // listed twice on the same page comes back twice.
                val statement = connection.prepare("\n        SELECT t.* FROM themes t\n        INNER JOIN theme_page_entries e ON t.id = e.themeId\n        WHERE e.categoryKey = ? AND e.page = ?\n        ORDER BY e.position ASC\n        ")
                val list = try {
                    statement.bindText(1, categoryKey)
                    statement.bindLong(2, page.toLong())
                    // Column indexes are looked up by name once, before stepping, and the lookup
                    // throws if the result lacks any of these columns.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val titleIndex = getColumnIndexOrThrow(statement, "title")
                    val featuredImageUrlIndex = getColumnIndexOrThrow(statement, "featuredImageUrl")
                    val fileSizeIndex = getColumnIndexOrThrow(statement, "fileSize")
                    val compatibilityIndex = getColumnIndexOrThrow(statement, "compatibility")
                    val downloadCountIndex = getColumnIndexOrThrow(statement, "downloadCount")
                    val downloadLinkIndex = getColumnIndexOrThrow(statement, "downloadLink")
                    val linkTypeIndex = getColumnIndexOrThrow(statement, "linkType")
                    val cachedAtIndex = getColumnIndexOrThrow(statement, "cachedAt")
                    val entityList = ArrayList<ThemeEntity>()
                    while (statement.step()) {
                        entityList.add(
                            ThemeEntity(
                                statement.getText(idIndex),
                                statement.getText(titleIndex),
                                statement.getText(featuredImageUrlIndex),
                                statement.getText(fileSizeIndex),
                                statement.getText(compatibilityIndex),
                                statement.getText(downloadCountIndex),
                                statement.getText(downloadLinkIndex),
                                statement.getText(linkTypeIndex),
                                statement.getLong(cachedAtIndex)
                            )
                        )
                    }
                    entityList
                } finally {
                    statement.close()
                }
                return list
            }
        }
    }
}
