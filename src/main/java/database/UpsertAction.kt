/*
 * Inserts a list of entities through a ThemeDao adapter on the given connection: kind 0 goes to
 * featured_themes and any other value to theme_page_entries. Unit is returned in both cases.
 */
package database

import androidx.sqlite.SQLiteConnection

public class UpsertAction(@JvmField public val owner: ThemeDao, @JvmField public val entities: ArrayList<*>, @JvmField public val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when(kind) {
            0 -> {
                // insert featured themes
                owner.featuredThemeInsertionAdapter.insert(p1 as SQLiteConnection, entities)
            }

            else -> {
                // insert theme page entries
                owner.themePageEntryInsertionAdapter.insert(p1 as SQLiteConnection, entities)
            }
        }

        return Unit
    }


}
