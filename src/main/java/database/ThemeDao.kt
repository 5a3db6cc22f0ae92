/*
 * Owns all reads and writes for themes, featured themes, per-page theme lists and page metadata on
 * a RoomDatabase. Writes go through performSuspending in a transaction, either inline or through
 * ConnectionAction, PageThemesQuery and UpsertAction, which call back into this object's adapters.
 * Reads run on read-only connections without a transaction, and every theme reader shares
 * readThemes for row mapping. Each suspend call is its own transaction, so clearing a page and
 * then inserting its entries are two separate commits.
 */
package database

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.miui.xiaomi.themess.data.local.entity.FeaturedThemeEntity
import com.miui.xiaomi.themess.data.local.entity.PageMetadataEntity
import com.miui.xiaomi.themess.data.local.entity.ThemeEntity
import com.miui.xiaomi.themess.data.local.entity.ThemePageEntryEntity

public class ThemeDao(@JvmField public val database: RoomDatabase) {


    @JvmField
    public val featuredThemeInsertionAdapter = InsertStatementBinder(1)

    @JvmField
    public val themePageEntryInsertionAdapter = InsertStatementBinder(2)

    @JvmField
    public val themeUpsertionAdapter = EntityUpsertAdapter<Any>(InsertStatementBinder(3), UpdateStatementBinder(1))

    @JvmField
    public val pageMetadataUpsertionAdapter = EntityUpsertAdapter<Any>(InsertStatementBinder(4), UpdateStatementBinder(2))

    public suspend fun upsertAll(list: List<ThemeEntity>) {
        performSuspending(database, false, true, ConnectionAction(1, this, list))
    }

    public suspend fun setPageMetadata(entity: PageMetadataEntity) {
        performSuspending(database, false, true, ConnectionAction(2, this, entity))
    }

    public suspend fun clearPageThemes(categoryKey: String, page: Int) {
        performSuspending(database, false, true, PageThemesQuery(categoryKey, page, 0))
    }

    @Suppress("UNCHECKED_CAST")
    public suspend fun getPageThemes(categoryKey: String, page: Int): List<ThemeEntity> =
        performSuspending(database, true, false, PageThemesQuery(categoryKey, page, 1)) as List<ThemeEntity>

    public suspend fun insertPageThemes(list: List<ThemePageEntryEntity>) {
        // The list is copied into a new ArrayList, so later changes to the caller's list do not
        // change what gets inserted.
        performSuspending(database, false, true, UpsertAction(this, ArrayList(list), 1))
    }

    public suspend fun markAsFeatured(list: List<FeaturedThemeEntity>) {
        performSuspending(database, false, true, UpsertAction(this, ArrayList(list), 0))
    }

    public suspend fun clearFeaturedThemes() {
        // This removes every featured entry and leaves the themes rows themselves in place.
        performSuspending(database, false, true) { it.execSQL("DELETE FROM featured_themes") }
    }

    public suspend fun getAllThemesList(): List<ThemeEntity> = performSuspending(database, true, false) {
        readThemes(it, "SELECT * FROM themes")
    }

    public suspend fun getFeaturedThemesList(): List<ThemeEntity> = performSuspending(database, true, false) {
        readThemes(it, "SELECT t.* FROM themes t INNER JOIN featured_themes f ON t.id = f.themeId ORDER BY f.position ASC")
    }

    public suspend fun getThemeById(id: String): ThemeEntity? = performSuspending(database, true, false) {
        // id is bound as the first parameter. When no row matches, the list is empty and the
        // result is null.
        readThemes(it, "SELECT * FROM themes WHERE id = ?", id).firstOrNull()
    }

    public suspend fun getCategoryKeys(themeId: String): List<String> = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT DISTINCT categoryKey FROM theme_page_entries WHERE themeId = ?").use { statement ->
            statement.bindText(1, themeId)
            val keys = ArrayList<String>()
            // Column 0 is the only column selected, and DISTINCT keeps a key from repeating when
            // the theme is listed on several pages.
            while (statement.step()) keys.add(statement.getText(0))
            keys
        }
    }

    public suspend fun getPageMetadata(cacheKey: String): PageMetadataEntity? = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * FROM page_metadata WHERE cacheKey = ?").use { statement ->
            statement.bindText(1, cacheKey)
            // Only the first matching row is read. When there is none, null is returned before any
            // column lookup.
            if (!statement.step()) return@use null
            val categoryId = getColumnIndexOrThrow(statement, "categoryId")
            PageMetadataEntity(
                statement.getText(getColumnIndexOrThrow(statement, "cacheKey")),
                statement.getLong(getColumnIndexOrThrow(statement, "page")).toInt(),
                if (statement.isNull(categoryId)) null else statement.getText(categoryId),
                statement.getLong(getColumnIndexOrThrow(statement, "hasMore")) != 0L,
                statement.getLong(getColumnIndexOrThrow(statement, "cachedAt")),
            )
        }
    }

    private fun readThemes(connection: SQLiteConnection, sql: String, vararg args: String): List<ThemeEntity> =
        connection.prepare(sql).use { statement ->
            args.forEachIndexed { index, arg -> statement.bindText(index + 1, arg) }
            // The order of these names sets what t[0] to t[7] hold below, and that order must
            // match ThemeEntity's constructor. cachedAt is looked up separately because it is read
            // as a Long.
            val columns = listOf("id", "title", "featuredImageUrl", "fileSize", "compatibility", "downloadCount", "downloadLink", "linkType")
                .map { getColumnIndexOrThrow(statement, it) }
            val cachedAt = getColumnIndexOrThrow(statement, "cachedAt")
            val list = ArrayList<ThemeEntity>()
            while (statement.step()) {
                val t = columns.map(statement::getText)
                list.add(ThemeEntity(t[0], t[1], t[2], t[3], t[4], t[5], t[6], t[7], statement.getLong(cachedAt)))
            }
            list
        }
}
