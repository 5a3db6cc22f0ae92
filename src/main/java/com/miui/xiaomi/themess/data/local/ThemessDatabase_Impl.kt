/*
 * Implements the Room database. Each DAO is built lazily on its first call and then reused.
 * Opening the schema is handed to ThemessDatabaseOpenDelegate. The invalidation tracker and
 * clearAllTables use the same five table names. No auto migrations or type converter classes are
 * declared.
 */
package com.miui.xiaomi.themess.data.local

import cache.DatabaseProviderLambda
import app.theme.cache.ThemessDatabaseOpenDelegate
import database.CategoryDao
import database.ThemeDao
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

class ThemessDatabase_Impl : ThemessDatabase() {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still get one DAO instance
     * per database.
     */
    val themeDaoProvider = lazy(DatabaseProviderLambda(this, 0))

    val categoryDaoProvider = lazy(DatabaseProviderLambda(this, 1))

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList<Migration>()
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTables = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        // Observers are notified of writes to these five tables. Both maps are empty, so no shadow
        // tables or views are tracked.
        return InvalidationTracker(this, shadowTables, viewTables, "themes", "categories", "featured_themes", "theme_page_entries", "page_metadata")
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        return ThemessDatabaseOpenDelegate(this)
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return LinkedHashSet<KClass<out AutoMigrationSpec>>()
    }

    /**
     * Each DAO is mapped to an empty list, meaning neither one requires a type converter class.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        map.put(ThemeDao::class, emptyList())
        map.put(CategoryDao::class, emptyList())
        return map
    }

    override fun clearAllTables() {
        // This empties the same five tables the invalidation tracker watches. A table added to one
        // list but not the other would either not be cleared or not be observed.
        performClear(false, "themes", "categories", "featured_themes", "theme_page_entries", "page_metadata")
    }

    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    override fun categoryDao(): CategoryDao {
        return categoryDaoProvider.value as CategoryDao
    }

    override fun themeDao(): ThemeDao {
        return themeDaoProvider.value as ThemeDao
    }
}
