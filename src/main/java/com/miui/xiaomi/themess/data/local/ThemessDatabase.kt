package com.miui.xiaomi.themess.data.local

import database.CategoryDao
import database.ThemeDao
import androidx.room.RoomDatabase

/**
 * The app's offline cache: themes, their pages and the featured row through themeDao, categories
 * through categoryDao.
 */
abstract class ThemessDatabase : RoomDatabase() {
    abstract fun categoryDao(): CategoryDao
    abstract fun themeDao(): ThemeDao
}
