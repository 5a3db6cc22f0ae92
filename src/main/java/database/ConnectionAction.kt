package database

import H0.a_2
import N1.e_2
import O5.d_2
import W5.b_2
import W5.c_2
import android.database.SQLException
import app.ads.AdManager2
import app.ui.compose.EffectDisposer
import app.ui.compose.RememberedBoolean
import com.google.android.gms.common.internal.t_2
import com.google.android.gms.internal.play_billing.r0_2
import com.miui.xiaomi.themess.data.local.entity.PageMetadataEntity

/**
 * One callable for several connection tasks chosen by kind; target and payload are cast to the
 * types that kind expects, so a mismatch throws ClassCastException.
 */
public class ConnectionAction(@JvmField public val kind: Int, @JvmField public val target: Any, @JvmField public val payload: Any) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when(kind) {
            0 -> {
                // upsert categories
                val connection = p1 as a_2
                (target as CategoryDao).categoryInsertionAdapter.o1(connection, payload as ArrayList<*>)
                Unit
            }

            1 -> {
                // upsert themes
                val connection = p1 as a_2
                (target as ThemeDao).themeUpsertionAdapter.o1(connection, payload as List<*>)
                Unit
            }

            2 -> {
                // upsert page metadata: insert first, update when the insert conflicts
                val entity = payload as PageMetadataEntity
                val connection = p1 as a_2
                val adapter = (target as ThemeDao).pageMetadataUpsertionAdapter
                // Page metadata has no replace rule, so a conflicting insert raises SQLException
                // and the same entity is then written as an update keyed by cacheKey.
                try {
                    (adapter.b as a.a_2).F(connection, entity)
                } catch (e: SQLException) {
                    t_2.F0(e)
                    (adapter.c as e_2).w(connection, entity)
                }
                Unit
            }

            3 -> {
                (target as d_2).b.removeCallbacks(payload as r0_2)
                Unit
            }

            4 -> {
                (target as c_2).f((payload as b_2).c)
                Unit
            }

            else -> {
                // result of a DisposableEffect
                EffectDisposer(0, target as RememberedBoolean, payload as AdManager2)
            }
        }

    }




}
