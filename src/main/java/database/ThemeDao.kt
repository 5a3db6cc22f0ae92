package database

import com.google.android.gms.common.internal.t_2
import com.miui.xiaomi.themess.data.local.entity.ThemeEntity
import z0.z

public class ThemeDao(@JvmField public val database: z) {


    @JvmField
    public val featuredThemeInsertionAdapter = InsertStatementBinder(1)

    @JvmField
    public val themePageEntryInsertionAdapter = InsertStatementBinder(2)

    @JvmField
    public val themeUpsertionAdapter = t_2(InsertStatementBinder(3), UpdateStatementBinder(1), false)

    @JvmField
    public val pageMetadataUpsertionAdapter = t_2(InsertStatementBinder(4), UpdateStatementBinder(2), false)

    /**
     * Upserts every theme in the list in one connection call through ConnectionAction kind 1.
     */
    public suspend fun upsertAll(list: List<ThemeEntity>) {
        i.a_2.v(ConnectionAction(1, this, list), database, false, true)
    }
}
