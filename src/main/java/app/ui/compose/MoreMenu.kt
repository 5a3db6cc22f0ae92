/*
 * Draws one full-width tappable row for a menu: a primary-tinted icon followed by a label, inside
 * a GlassSurface. The whole surface takes the click, not just the icon or the text.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

@Composable
fun MoreMenuButton(
    label: String,
    icon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // clickable sits on the surface modifier, so a tap anywhere on the row, which is at least
    // 58.dp tall, calls onClick.
    GlassSurface(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 58.dp)
            .clickable(onClick = onClick)
    ) {
      // The inner Row repeats the 58.dp minimum so its content is centred vertically across the
      // full minimum height.
      Row(
          modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 58.dp).padding(horizontal = 16.dp),
          verticalAlignment = Alignment.CenterVertically,
      ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary
        )
        Text(
            text = label,
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(start = 10.dp)
        )
      }
    }
}
