/*
 * Maps remote DTOs for theme pages and hero slides into domain Themes, building each list by
 * running toTheme on every element. The two extension functions only forward to the object, so
 * callers can use either form.
 */
package mapper

import com.miui.xiaomi.themess.data.remote.dto.HeroSlidesDto
import com.miui.xiaomi.themess.data.remote.dto.ThemeDto
import com.miui.xiaomi.themess.data.remote.dto.ThemesPageDto
import com.miui.xiaomi.themess.domain.model.Theme
import com.miui.xiaomi.themess.domain.model.ThemeMetaData
import com.miui.xiaomi.themess.domain.model.ThemesPage
import com.miui.xiaomi.themess.domain.model.toStoredThemeLinkType

/**
 * API answers to domain models. A theme without an id is keyed by its download link.
 */
object ThemesPageMapper {

    /**
     * A missing id falls back to the download link, so two id-less DTOs with the same link end up
     * with the same id.
     */
    fun toTheme(dto: ThemeDto): Theme = Theme(
        id = dto.id ?: dto.downloadLink,
        title = dto.title,
        featuredImageUrl = dto.featuredImageUrl,
        metaData = ThemeMetaData(dto.metaData.fileSize, dto.metaData.compatibility, dto.metaData.downloadCount),
        downloadLink = dto.downloadLink,
        linkType = dto.linkType.toStoredThemeLinkType(),
    )

    /**
     * Hero slides carry no paging data, so only the mapped list is returned.
     */
    fun toThemes(dto: HeroSlidesDto): List<Theme> = dto.themes.map(::toTheme)

    /**
     * The page number and hasMore are copied unchanged; an empty themes list still keeps whatever
     * hasMore the server sent.
     */
    fun toPage(dto: ThemesPageDto): ThemesPage =
        ThemesPage(themes = dto.themes.map(::toTheme), page = dto.page, hasMore = dto.hasMore)
}

fun ThemesPageDto.toThemesPage(): ThemesPage = ThemesPageMapper.toPage(this)

fun HeroSlidesDto.toThemes(): List<Theme> = ThemesPageMapper.toThemes(this)
