/*
 * Reads and writes the categories table of a RoomDatabase. insertAll hands the list to
 * ConnectionAction kind 0, which runs categoryInsertionAdapter inside a write transaction.
 * getAllCategoriesList reads every row on a read-only connection, without a transaction, and maps
 * each row to a CategoryEntity.
 */
package database

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import com.miui.xiaomi.themess.data.local.entity.CategoryEntity

public class CategoryDao(@JvmField public val database: RoomDatabase) {


    @JvmField
    public val categoryInsertionAdapter = EntityUpsertAdapter<Any>(InsertStatementBinder(0), UpdateStatementBinder(0))

    public suspend fun insertAll(list: List<CategoryEntity>) {
        performSuspending(database, false, true, ConnectionAction(0, this, list))
    }

    public suspend fun getAllCategoriesList(): List<CategoryEntity> = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * FROM categories").use { statement ->
            val id = getColumnIndexOrThrow(statement, "id")
            val name = getColumnIndexOrThrow(statement, "name")
            val slug = getColumnIndexOrThrow(statement, "slug")
            val themeCount = getColumnIndexOrThrow(statement, "themeCount")
            val cachedAt = getColumnIndexOrThrow(statement, "cachedAt")
            val list = ArrayList<CategoryEntity>()
            while (statement.step()) {
                list.add(CategoryEntity(statement.getText(id), statement.getText(name), statement.getText(slug),
                    statement.getLong(themeCount).toInt(), statement.getLong(cachedAt)))
            }
            list
        }
    }
}
