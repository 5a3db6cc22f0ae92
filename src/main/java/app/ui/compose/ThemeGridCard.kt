/*
 * Shows one theme as a tall clickable card: a glass surface that fills the given width, sized by
 * aspect ratio, whose content is drawn by the aliased image composable.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.miui.xiaomi.themess.domain.model.Theme
import ui.theme.AppShapes
import app.ui.compose.RelatedThemeImage as ThemeCard

@Composable
fun ThemeGridCard(theme: Theme, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // A 6:13 ratio makes the height width times 13/6, so 120 dp wide gives 260 dp tall.
    GlassSurface(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(6f / 13f)
            .clickable(onClick = onClick),
        shape = AppShapes.largeShape
    ) {
        // Gets the composition's current context.
        ThemeCard(context, theme)
    }
}
