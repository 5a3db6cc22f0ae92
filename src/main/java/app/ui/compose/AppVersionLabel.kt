/*
 * Shows the app version as a small, centred label in the secondary text colour.
 */
package app.ui.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.miui.xiaomi.themess.R
import ui.theme.ThemeColors

@Composable
fun AppVersionLabel(modifier: Modifier) {
    // The version number is a literal passed as the format argument of version_label, not read
    // from the package, so it has to be edited here by hand.
    val version = stringResource(R.string.version_label, "3.0.5")
    Text(
        text = version,
        modifier = modifier,
        color = ThemeColors.textSecondary,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.labelSmall,
    )
}
