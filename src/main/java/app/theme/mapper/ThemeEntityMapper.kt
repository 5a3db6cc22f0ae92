/*
 * Converts between the cached database row and the domain Theme. Reading folds the three metadata
 * columns into ThemeMetaData and parses the stored link type; writing flattens them back and
 * stamps the row with the current time.
 */
package app.theme.mapper

import com.miui.xiaomi.themess.data.local.entity.ThemeEntity
import com.miui.xiaomi.themess.domain.model.Theme
import com.miui.xiaomi.themess.domain.model.ThemeMetaData
import com.miui.xiaomi.themess.domain.model.toStoredThemeLinkType
import java.util.Locale

fun ThemeEntity.toDomain(): Theme = Theme(
    id = id,
    title = title,
    featuredImageUrl = featuredImageUrl,
    metaData = ThemeMetaData(fileSize, compatibility, downloadCount),
    downloadLink = downloadLink,
    linkType = linkType.toStoredThemeLinkType(),
)

/**
 * Locale.ROOT keeps the lowercased enum name the same on every device locale, and cachedAt is
 * reset on each conversion.
 */
fun Theme.toEntity(): ThemeEntity = ThemeEntity(
    id = id,
    title = title,
    featuredImageUrl = featuredImageUrl,
    fileSize = metaData.fileSize,
    compatibility = metaData.compatibility,
    downloadCount = metaData.downloadCount,
    downloadLink = downloadLink,
    linkType = linkType.name.lowercase(Locale.ROOT),
    cachedAt = System.currentTimeMillis(),
)
