/*
 * Pairs a theme with a URL string as a ThemeSource.
 */
package app.theme.detail

import com.miui.xiaomi.themess.domain.model.Theme

data class External(
    val theme: Theme,
    val url: String
) : ThemeSource
