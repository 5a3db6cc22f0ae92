/*
 * Caches one install guide as JSON under a single preferences key. save overwrites it, and
 * guideFlow decodes it on every change through ThemeFlow kind 1, which uses FlowTransformCollector
 * kind 2.
 */
package app.theme.cache

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.miui.xiaomi.themess.data.remote.dto.InstallGuideDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import androidx.datastore.preferences.core.edit
import com.miui.xiaomi.themess.domain.model.InstallGuide
import kotlinx.coroutines.flow.Flow

class InstallGuideCache(context: Context, moshi: Moshi)
{
    companion object
    {
        val guideKey: Preferences.Key<String> = stringPreferencesKey("guide_json")
    }

    val adapter: JsonAdapter<InstallGuideDto>
    val dataStore: DataStore<Preferences>

    init
    {
        this.dataStore = context.installGuideDataStore
        // Uses no qualifier annotations, which gives the same adapter as
        // moshi.adapter(InstallGuideDto::class.java).
        this.adapter = moshi.adapter<InstallGuideDto>(InstallGuideDto::class.java, Util.NO_ANNOTATIONS, null)
    }

    /** The cached guide; null while none is stored or the stored one cannot be read. */
    @Suppress("UNCHECKED_CAST")
    val guideFlow: Flow<InstallGuide?>
        get() = ThemeFlow(1, dataStore.data, this) as Flow<InstallGuide?>

    suspend fun save(guide: InstallGuideDto)
    {
        // Replaces any earlier guide, and readers of guideFlow see the new value once the edit
        // commits.
        dataStore.edit { it[guideKey] = adapter.toJson(guide) }
    }
}
