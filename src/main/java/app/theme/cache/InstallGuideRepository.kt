package app.theme.cache

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.miui.xiaomi.themess.data.remote.dto.InstallGuideDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InstallGuideRepository(context: Context, moshi: Moshi)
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
        // With no annotations and no field name, this is the plain adapter for InstallGuideDto,
        // and its fromJson can return null.
        val adapter = moshi.adapter<InstallGuideDto>(InstallGuideDto::class.java, Util.NO_ANNOTATIONS, null)
        this.adapter = adapter
    }
}
