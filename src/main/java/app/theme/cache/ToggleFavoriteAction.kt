package app.theme.cache

import androidx.datastore.preferences.core.MutablePreferences
import com.miui.xiaomi.themess.data.local.FavoriteThemeSnapshot
import com.miui.xiaomi.themess.domain.model.Theme
import java.util.Locale

/**
 * Each call toggles the theme: a favorite already present is removed, and a new one is added at
 * the front.
 */
class ToggleFavoriteAction(private val repository: FavoritesRepository, private val theme: Theme)
{
    private lateinit var preferences: MutablePreferences

    public suspend operator fun invoke(preferences: MutablePreferences)
    {
        this.preferences = preferences
        val favorites = ArrayList<FavoriteThemeSnapshot>(repository.parseFavorites(preferences[FavoritesRepository.favoritesKey]))
        // Membership is matched by id only, so a changed title or link still counts as the same
        // favorite.
        val indexOfFirst = favorites.indexOfFirst { it.id == theme.id }
        if (indexOfFirst >= 0)
        {
            favorites.removeAt(indexOfFirst)
        }
        else
        {
            val id = theme.id
            val title = theme.title
            val featuredImageUrl = theme.featuredImageUrl
            val fileSize = theme.metaData.fileSize
            val compatibility = theme.metaData.compatibility
            val downloadCount = theme.metaData.downloadCount
            val downloadLink = theme.downloadLink
            // The link type is stored lowercase with Locale.ROOT, so the stored value does not
            // depend on the device language.
            val lowerCase = theme.linkType.name.lowercase(Locale.ROOT)
            favorites.add(
                0,
                FavoriteThemeSnapshot(
                    id,
                    title,
                    featuredImageUrl,
                    fileSize,
                    compatibility,
                    downloadCount,
                    downloadLink,
                    lowerCase
                )
            )
        }
        // The whole list is rewritten each time. When the list is empty this stores an empty JSON
        // array instead of removing the key.
        preferences[FavoritesRepository.favoritesKey] = repository.adapter.toJson(favorites)
    }
}
