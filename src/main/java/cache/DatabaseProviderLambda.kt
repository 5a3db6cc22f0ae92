package cache

import com.miui.xiaomi.themess.data.local.ThemessDatabase_Impl
import database.CategoryDao
import database.ThemeDao

/**
 * Creates the DAO that kind names: 0 the theme DAO, any other the category DAO.
 */
class DatabaseProviderLambda(private val database: ThemessDatabase_Impl, private val kind: Int) : () -> Any {
    /**
     * Each call builds a new DAO over the same database; nothing is cached here.
     */
    override fun invoke(): Any = if (kind == 0) ThemeDao(database) else CategoryDao(database)
}
