/*
 * Maps a stored link-type string to ThemeLinkType, ignoring case.
 */
package com.miui.xiaomi.themess.domain.model

fun String?.toStoredThemeLinkType(): ThemeLinkType {
    // Null or unknown values fall back to DIRECT; for example "Telegram" gives TELEGRAM and "ftp"
    // gives DIRECT.
    return when (this?.lowercase()) {
        "telegram" -> ThemeLinkType.TELEGRAM
        "mediafire" -> ThemeLinkType.MEDIAFIRE
        "direct" -> ThemeLinkType.DIRECT
        "article" -> ThemeLinkType.ARTICLE
        else -> ThemeLinkType.DIRECT
    }
}
