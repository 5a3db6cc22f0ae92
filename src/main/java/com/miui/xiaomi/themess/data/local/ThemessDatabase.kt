package com.miui.xiaomi.themess.data.local

import database.CategoryDao
import database.ThemeDao
import androidx.room.RoomDatabase as BaseDatabase

/**
 * The DAO accessor names are swapped relative to their types: themeDao returns CategoryDao and
 * pageDao returns ThemeDao.
 */
abstract class ThemessDatabase : BaseDatabase() {
    abstract fun themeDao(): CategoryDao
    abstract fun pageDao(): ThemeDao
}
