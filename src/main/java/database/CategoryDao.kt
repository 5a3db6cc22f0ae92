package database

import com.google.android.gms.common.internal.t_2
import z0.z

public class CategoryDao(@JvmField public val database: z) {


    /**
     * Pairs the category insert with its update for upserts keyed by id.
     */
    @JvmField
    public val categoryInsertionAdapter = t_2(InsertStatementBinder(0), UpdateStatementBinder(0), false)
}
