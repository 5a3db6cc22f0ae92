package database

import H0.a_2
import com.miui.xiaomi.themess.data.local.entity.ThemeEntity
import p6.l_2

public class PageThemesQuery(@JvmField public val categoryKey: String, @JvmField public val page: Int, @JvmField public val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when(kind) {
            0 -> {
                // clear the entries of one page
                val connection = p1 as a_2
                // Deletes only the rows for one categoryKey and page, leaving other pages of the
                // category as they are.
                val statement = connection.d0("DELETE FROM theme_page_entries WHERE categoryKey = ? AND page = ?")
                // The finally block closes the statement even when binding or stepping throws.
                try {
                    statement.g(1, categoryKey)
                    statement.b(2, page.toLong())
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            else -> {
                // themes of one page, in their stored order
                val connection = p1 as a_2
                // The inner join drops entries whose theme row is missing, and sorting by position
                // gives the stored order instead of the order in the themes table.
                val statement = connection.d0("\n        SELECT t.* FROM themes t\n        INNER JOIN theme_page_entries e ON t.id = e.themeId\n        WHERE e.categoryKey = ? AND e.page = ?\n        ORDER BY e.position ASC\n        ")
                val list = try {
                    statement.g(1, categoryKey)
                    statement.b(2, page.toLong())
                    // Columns are looked up by name, so the read follows the result set rather
                    // than the table's column order.
                    val idIndex = l_2.z(statement, "id")
                    val titleIndex = l_2.z(statement, "title")
                    val featuredImageUrlIndex = l_2.z(statement, "featuredImageUrl")
                    val fileSizeIndex = l_2.z(statement, "fileSize")
                    val compatibilityIndex = l_2.z(statement, "compatibility")
                    val downloadCountIndex = l_2.z(statement, "downloadCount")
                    val downloadLinkIndex = l_2.z(statement, "downloadLink")
                    val linkTypeIndex = l_2.z(statement, "linkType")
                    val cachedAtIndex = l_2.z(statement, "cachedAt")
                    val entityList = ArrayList<ThemeEntity>()
                    // Each step moves to the next row and returns false after the last one; a page
                    // with no entries gives an empty list.
                    while (statement.step()) {
                        entityList.add(
                            ThemeEntity(
                                statement.T(idIndex),
                                statement.T(titleIndex),
                                statement.T(featuredImageUrlIndex),
                                statement.T(fileSizeIndex),
                                statement.T(compatibilityIndex),
                                statement.T(downloadCountIndex),
                                statement.T(downloadLinkIndex),
                                statement.T(linkTypeIndex),
                                statement.M(cachedAtIndex)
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
