/*
 * Lists the kinds of theme download link and says which of them need an external browser.
 */
package com.miui.xiaomi.themess.domain.model

enum class ThemeLinkType {
    TELEGRAM,
    MEDIAFIRE,
    DIRECT,
    ARTICLE;

    /**
     * True for every type except DIRECT.
     */
    fun requiresExternalBrowser(): Boolean {
        return this == TELEGRAM || this == MEDIAFIRE || this == ARTICLE
    }
}
