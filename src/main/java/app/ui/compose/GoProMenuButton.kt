/*
 * Draws a filled Material button with a premium icon before the given title, passing taps to
 * onClick.
 */
package app.ui.compose

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.WorkspacePremium
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The More screen's upgrade button, shown to users without pro. */
@Composable
fun GoProMenuButton(title: String, onClick: () -> Unit, modifier: Modifier) {
    // The minimum height is applied after the caller's modifier, so the button is at least 58dp
    // tall but can grow for larger text.
    Button(onClick = onClick, modifier = modifier.defaultMinSize(minHeight = 58.dp)) {
        // The icon has no content description, so screen readers announce only the title.
        Icon(Icons.Outlined.WorkspacePremium, contentDescription = null)
        Text(title, Modifier.padding(start = 10.dp))
    }
}
