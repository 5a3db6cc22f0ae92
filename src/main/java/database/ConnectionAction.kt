/*
 * Runs one write on an open SQLiteConnection, chosen by kind: 0 upserts a list of categories
 * through a CategoryDao, 1 upserts a list of themes through a ThemeDao, and any other value
 * upserts one PageMetadataEntity. target and payload are cast to fit kind, so a mismatched pair
 * throws ClassCastException.
 */
package database

import androidx.sqlite.SQLiteConnection
import com.miui.xiaomi.themess.data.local.entity.PageMetadataEntity

public class ConnectionAction(@JvmField public val kind: Int, @JvmField public val target: Any, @JvmField public val payload: Any) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when(kind) {
            0 -> {
                // upsert categories
                val connection = p1 as SQLiteConnection
                (target as CategoryDao).categoryInsertionAdapter.upsert(connection, payload as List<*>)
                // invoke has to return a value, and the upsert itself leaves nothing to pass back,
                // so Unit is returned.
                Unit
            }

            1 -> {
                // upsert themes
                val connection = p1 as SQLiteConnection
                (target as ThemeDao).themeUpsertionAdapter.upsert(connection, payload as List<*>)
                Unit
            }

            else -> {
                // upsert page metadata: insert first, update when the insert conflicts
                val entity = payload as PageMetadataEntity
                val connection = p1 as SQLiteConnection
                val adapter = (target as ThemeDao).pageMetadataUpsertionAdapter
                adapter.upsert(connection, entity)
                Unit
            }
        }

    }




}
