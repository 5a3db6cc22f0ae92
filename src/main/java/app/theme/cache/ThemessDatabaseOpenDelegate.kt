/*
 * Tells Room how to build, drop, open and check the version-1 cache database of five tables:
 * themes, categories, featured_themes, theme_page_entries and page_metadata. Room calls
 * createAllTables on a fresh database file, dropAllTables when it resets the database, and
 * onPreMigrate before migrations. It calls onValidateSchema after migrations and onOpen once the
 * connection is ready. The SQL in createAllTables and the column maps in onValidateSchema describe
 * the same tables. Any change to one has to be mirrored in the other, along with the version and
 * hash passed to RoomOpenDelegate.
 */
package app.theme.cache

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.miui.xiaomi.themess.data.local.ThemessDatabase_Impl

/**
 * The 1 is the schema version. createAllTables writes the first hash into room_master_table, and
 * Room compares that stored value on each open to detect a database whose schema differs from this
 * code.
 */
class ThemessDatabaseOpenDelegate(val database: ThemessDatabase_Impl) :
    RoomOpenDelegate(1, "e982cf7c2604aafbc6aab100ae0438cc", "5c133d3757b01d7d06af7588384dd9cd") {

    /**
     * Every statement uses IF NOT EXISTS, so running it over tables that already exist leaves them
     * and their rows untouched. The primary keys are id for themes and categories, themeId for
     * featured_themes, the (categoryKey, page, themeId) triple for theme_page_entries and cacheKey
     * for page_metadata. In SQLite, a plain insert of a duplicate key fails.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `themes` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `featuredImageUrl` TEXT NOT NULL, `fileSize` TEXT NOT NULL, `compatibility` TEXT NOT NULL, `downloadCount` TEXT NOT NULL, `downloadLink` TEXT NOT NULL, `linkType` TEXT NOT NULL, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL, `themeCount` INTEGER NOT NULL, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `featured_themes` (`themeId` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`themeId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `theme_page_entries` (`categoryKey` TEXT NOT NULL, `page` INTEGER NOT NULL, `themeId` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`categoryKey`, `page`, `themeId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `page_metadata` (`cacheKey` TEXT NOT NULL, `page` INTEGER NOT NULL, `categoryId` TEXT, `hasMore` INTEGER NOT NULL, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`cacheKey`))")
        // room_master_table keeps a single row with id 42, and INSERT OR REPLACE overwrites that
        // row instead of adding a second one. After creation, the stored hash therefore equals the
        // one given to the constructor.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e982cf7c2604aafbc6aab100ae0438cc')")
    }

    /**
     * Only the five entity tables are dropped, and room_master_table stays; createAllTables then
     * rebuilds the tables and rewrites the hash row.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `themes`")
        connection.execSQL("DROP TABLE IF EXISTS `categories`")
        connection.execSQL("DROP TABLE IF EXISTS `featured_themes`")
        connection.execSQL("DROP TABLE IF EXISTS `theme_page_entries`")
        connection.execSQL("DROP TABLE IF EXISTS `page_metadata`")
    }

    /**
     * No extra work runs after the tables are first created.
     */
    override fun onCreate(connection: SQLiteConnection) {}

    /**
     * Registers the invalidation tracker on this connection, so Room can notice writes to these
     * tables and refresh observers of queries that read them.
     */
    override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {}

    /**
     * Clears any FTS sync triggers before a migration runs; none of the five tables here is
     * created as an FTS table.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    /**
     * Builds the expected shape of each table and compares it with what TableInfo.read finds in
     * the file, in the order themes, categories, featured_themes, theme_page_entries,
     * page_metadata. The first mismatch returns false with an Expected/Found message naming the
     * table and its entity class, and later tables are then not checked. Column arguments are
     * name, declared type, not-null flag, primary-key position (0 means outside the key), default
     * value and origin.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsThemes = LinkedHashMap<String, TableInfo.Column>()
        // id has primary-key position 1, matching PRIMARY KEY(`id`) in createAllTables. Every
        // other themes column is NOT NULL and outside the key.
        _columnsThemes.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemes.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemes.put("featuredImageUrl", TableInfo.Column("featuredImageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemes.put("fileSize", TableInfo.Column("fileSize", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemes.put("compatibility", TableInfo.Column("compatibility", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemes.put("downloadCount", TableInfo.Column("downloadCount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemes.put("downloadLink", TableInfo.Column("downloadLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemes.put("linkType", TableInfo.Column("linkType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemes.put("cachedAt", TableInfo.Column("cachedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysThemes = LinkedHashSet<TableInfo.ForeignKey>()
        val _indicesThemes = LinkedHashSet<TableInfo.Index>()
        val _infoThemes = TableInfo(
            "themes",
            _columnsThemes,
            _foreignKeysThemes,
            _indicesThemes
        )
        val _existingThemes = TableInfo.read(connection, "themes")
        // TableInfo equality covers the table name and its columns, so a changed column type,
        // nullability or key position in the file makes this check fail.
        if (!_infoThemes.equals(_existingThemes)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "themes(com.miui.xiaomi.themess.data.local.entity.ThemeEntity).\n" + " Expected:\n" + _infoThemes + "\n" + " Found:\n" + _existingThemes
            )
        }
        val _columnsCategories = LinkedHashMap<String, TableInfo.Column>()
        _columnsCategories.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("slug", TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("themeCount", TableInfo.Column("themeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("cachedAt", TableInfo.Column("cachedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCategories = LinkedHashSet<TableInfo.ForeignKey>()
        val _indicesCategories = LinkedHashSet<TableInfo.Index>()
        val _infoCategories = TableInfo(
            "categories",
            _columnsCategories,
            _foreignKeysCategories,
            _indicesCategories
        )
        val _existingCategories = TableInfo.read(
            connection,
            "categories"
        )
        if (!_infoCategories.equals(_existingCategories)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "categories(com.miui.xiaomi.themess.data.local.entity.CategoryEntity).\n" + " Expected:\n" + _infoCategories + "\n" + " Found:\n" + _existingCategories
            )
        }
        val _columnsFeaturedThemes = LinkedHashMap<String, TableInfo.Column>()
        _columnsFeaturedThemes.put("themeId", TableInfo.Column("themeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFeaturedThemes.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFeaturedThemes = LinkedHashSet<TableInfo.ForeignKey>()
        val _indicesFeaturedThemes = LinkedHashSet<TableInfo.Index>()
        val _infoFeaturedThemes = TableInfo(
            "featured_themes",
            _columnsFeaturedThemes,
            _foreignKeysFeaturedThemes,
            _indicesFeaturedThemes
        )
        val _existingFeaturedThemes = TableInfo.read(
            connection,
            "featured_themes"
        )
        if (!_infoFeaturedThemes.equals(_existingFeaturedThemes)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "featured_themes(com.miui.xiaomi.themess.data.local.entity.FeaturedThemeEntity).\n" + " Expected:\n" + _infoFeaturedThemes + "\n" + " Found:\n" + _existingFeaturedThemes
            )
        }
        val _columnsThemePageEntries = LinkedHashMap<String, TableInfo.Column>()
        _columnsThemePageEntries.put("categoryKey", TableInfo.Column("categoryKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // The key positions 1, 2 and 3 for categoryKey, page and themeId reproduce the column
        // order of the composite PRIMARY KEY, while position stays 0. Swapping two of these
        // numbers would fail validation even though the columns themselves are unchanged.
        _columnsThemePageEntries.put("page", TableInfo.Column("page", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemePageEntries.put("themeId", TableInfo.Column("themeId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemePageEntries.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysThemePageEntries = LinkedHashSet<TableInfo.ForeignKey>()
        val _indicesThemePageEntries = LinkedHashSet<TableInfo.Index>()
        val _infoThemePageEntries = TableInfo(
            "theme_page_entries",
            _columnsThemePageEntries,
            _foreignKeysThemePageEntries,
            _indicesThemePageEntries
        )
        val _existingThemePageEntries = TableInfo.read(
            connection,
            "theme_page_entries"
        )
        if (!_infoThemePageEntries.equals(_existingThemePageEntries)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "theme_page_entries(com.miui.xiaomi.themess.data.local.entity.ThemePageEntryEntity).\n" + " Expected:\n" + _infoThemePageEntries + "\n" + " Found:\n" + _existingThemePageEntries
            )
        }
        val _columnsPageMetadata = LinkedHashMap<String, TableInfo.Column>()
        _columnsPageMetadata.put("cacheKey", TableInfo.Column("cacheKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPageMetadata.put("page", TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // categoryId is the only column in the whole schema whose not-null flag is false, matching
        // its bare TEXT declaration in the page_metadata CREATE statement.
        _columnsPageMetadata.put("categoryId", TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPageMetadata.put("hasMore", TableInfo.Column("hasMore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPageMetadata.put("cachedAt", TableInfo.Column("cachedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPageMetadata = LinkedHashSet<TableInfo.ForeignKey>()
        val _indicesPageMetadata = LinkedHashSet<TableInfo.Index>()
        val _infoPageMetadata = TableInfo(
            "page_metadata",
            _columnsPageMetadata,
            _foreignKeysPageMetadata,
            _indicesPageMetadata
        )
        val _existingPageMetadata = TableInfo.read(
            connection,
            "page_metadata"
        )
        if (!_infoPageMetadata.equals(_existingPageMetadata)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "page_metadata(com.miui.xiaomi.themess.data.local.entity.PageMetadataEntity).\n" + " Expected:\n" + _infoPageMetadata + "\n" + " Found:\n" + _existingPageMetadata
            )
        }
        // Reached only when all five tables matched, so the valid result carries no message.
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
