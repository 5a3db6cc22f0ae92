package com.miui.xiaomi.themess.data.local

import cache.DatabaseProviderLambda
import app.theme.cache.ThemessDatabaseOpenDelegate
import database.CategoryDao
import database.ThemeDao
import db.TableTracker
import schema.OpenDelegate
import util.Closeables
import kotlin.reflect.KClass

class ThemessDatabase_Impl : ThemessDatabase() {

    /**
     * Each DAO is created lazily on first access and reused after that.
     */
    val pageDaoProvider = Closeables.lazy(DatabaseProviderLambda(this, 0))

    val themeDaoProvider = Closeables.lazy(DatabaseProviderLambda(this, 1))

    override fun createAutoMigrations(map: LinkedHashMap<*, *>): List<*> {
        return ArrayList<Any>()
    }

    override fun createInvalidationTracker(): TableTracker {
        val map = LinkedHashMap<Any, Any>()
        val map1 = LinkedHashMap<Any, Any>()
        // These five tables are the ones watched for invalidation; a table added to the schema
        // must also be added here.
        return TableTracker(this, map, map1, "themes", "categories", "featured_themes", "theme_page_entries", "page_metadata")
    }

    override fun createOpenDelegate(): OpenDelegate {
        return ThemessDatabaseOpenDelegate(this)
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<*> {
        return LinkedHashSet<Any>()
    }

    /**
     * Both DAO types are listed with empty lists, meaning neither needs a type converter.
     */
    override fun getRequiredTypeConverterClasses(): LinkedHashMap<*, *> {
        val map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        map.put(ThemeDao::class, emptyList())
        map.put(CategoryDao::class, emptyList())
        return map
    }

    override fun themeDao(): CategoryDao {
        return themeDaoProvider.value as CategoryDao
    }

    override fun pageDao(): ThemeDao {
        return pageDaoProvider.value as ThemeDao
    }
}
