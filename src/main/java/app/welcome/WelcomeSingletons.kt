/*
 * Keeps the welcome language field's label and leading icon as single shared composable lambdas.
 */
package app.welcome

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miui.xiaomi.themess.R

/** The fixed slots of the welcome language field. */
object WelcomeSingletons {
    val label: @Composable () -> Unit = { Text(stringResource(R.string.settings_language)) }
    /**
     * The icon is decorative; the label slot carries the field's accessible name.
     */
    val leadingIcon: @Composable () -> Unit = { Icon(Icons.Outlined.Language, contentDescription = null) }
}
