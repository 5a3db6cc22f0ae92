/*
 * Pairs a theme with a folder Uri as a ThemeSource.
 */
package app.theme.detail

import android.net.Uri
import com.miui.xiaomi.themess.domain.model.Theme

data class InApp(
    val theme: Theme,
    val folderUri: Uri
) : ThemeSource
