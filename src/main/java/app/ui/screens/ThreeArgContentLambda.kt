/*
 * Draws one of four Compose contents, chosen by the kind given at construction. The value, first
 * and second fields carry that branch's data and callbacks, and invoke's arguments matter only to
 * branches that cast p1. Each branch casts the fields to its own types on every call, so if the
 * objects do not match the kind, composition fails with a ClassCastException. The branches are a
 * featured-themes section, a language list, a switch between splash and launch screens, and a
 * read-only language dropdown.
 */
package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.navigation.MainScaffold
import app.splash.SplashProgress
import splash.SplashScreen
import app.theme.detail.ResetFlagAction
import app.ui.compose.FeaturedThemesRow
import ui.theme.AppTypography
import app.welcome.LaunchState
import app.welcome.PaywallLaunch
import app.welcome.Ready
import app.welcome.Welcome
import app.welcome.WelcomeScreen
import app.welcome.WelcomeSingletons

import allthemes.HomeUiData
import presentation.more.LanguageOptions

import com.miui.xiaomi.themess.R
import com.miui.xiaomi.themess.domain.model.Theme
import com.miui.xiaomi.themess.presentation.welcome.AppLaunchViewModel

/**
 * Kinds 1, 2 and 3 select their own branches; any other kind value falls through to the dropdown
 * branch.
 */
class ThreeArgContentLambda(
    private val value: Any?,
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
) : ThreeArgFunction {
    /**
     * The opt-in covers the experimental exposed-dropdown APIs used in the else branch.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            1 -> {
                val data = value as HomeUiData
                // An empty featured list shows a placeholder line instead of an empty row.
                if (data.featured.isEmpty()) {
                    Text(
                        stringResource(R.string.continue_reading_empty),
                        modifier = Modifier.padding(bottom = 8.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                } else {
                    // At most 10 themes are shown; first receives the tapped theme and second
                    // handles the see-all action.
                    FeaturedThemesRow(
                        themes = data.featured,
                        onThemeClick = first as (Theme) -> Unit,
                        onSeeAllClick = second as () -> Unit,
                        maxItems = 10,
                    )
                }
            }

            2 -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(bottom = 28.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        stringResource(R.string.settings_language),
                        modifier = Modifier.padding(bottom = 8.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // A row click passes the option's code to next and then calls onDismiss, in
                    // that order.
                    val next = first as (String) -> Unit
                    val onDismiss = second as () -> Unit
                    for (option in LanguageOptions.options) {
                        // Here value holds the current language code, so any option whose code
                        // equals it is drawn as picked.
                        val picked = option.code == (value as String)
                        // The click handler is remembered under next, option and onDismiss, so it
                        // is rebuilt only when one of those changes.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(
                                    onClick = remember(next, option, onDismiss) {
                                        { next(option.code); onDismiss() }
                                    }
                                )
                                .padding(vertical = 14.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            // A picked row gets primary-colored text and the check icon below;
                            // other rows use onSurface and no icon.
                            Text(
                                text = stringResource(option.labelRes),
                                color = if (picked) {
                                    MaterialTheme.colorScheme.primary
                                } else {
                                    MaterialTheme.colorScheme.onSurface
                                },
                                style = AppTypography.titleStyle,
                            )
                            if (picked) {
                                // With contentDescription set to null, accessibility services do
                                // not announce the icon separately from the label.
                                Icon(
                                    imageVector = Icons.Outlined.Check,
                                    contentDescription = null,
                                    modifier = Modifier.size(22.dp),
                                    tint = MaterialTheme.colorScheme.primary,
                                )
                            }
                        }
                    }
                }
            }

            3 -> {
                // This cast makes p1 usable as a Boolean below and throws if the caller passes
                // anything else.
                p1 as Boolean
                if (p1) {
                    // While p1 is true, the splash screen shows the progress percent read from the
                    // first state.
                    SplashScreen((first as State<SplashProgress>).value.progressPercent)
                } else {
                    // Reading the state's value during composition makes this branch recompose
                    // when the launch state changes.
                    val launch = (second as State<LaunchState?>).value
                    val viewModel = value as AppLaunchViewModel
                    // A PaywallLaunch passes its shouldExposureReport flag, while Ready passes
                    // false because the safe cast gives null and null == true is false.
                    when (launch) {
                        Welcome -> WelcomeScreen(onContinue = viewModel::completeWelcome)
                        is PaywallLaunch, Ready -> MainScaffold((launch as? PaywallLaunch)?.shouldExposureReport == true, viewModel::onPaywallLaunchConsumed)
                        // While the launch state is still null, nothing is drawn.
                        null -> Unit
                    }
                }
            }

            else -> {
                // This cast gives access to the menuAnchor modifier and ExposedDropdownMenu, which
                // exist only inside this scope.
                p1 as ExposedDropdownMenuBoxScope
                // The field only displays value; onValueChange ignores input because readOnly
                // blocks typing, and the trailing arrow follows the expanded flag in first.
                OutlinedTextField(
                    value = value as String,
                    onValueChange = {},
                    modifier = with(p1) { Modifier.menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable) }.fillMaxWidth(),
                    readOnly = true,
                    label = WelcomeSingletons.label,
                    leadingIcon = WelcomeSingletons.leadingIcon,
                    trailingIcon = {
                        ExposedDropdownMenuDefaults.TrailingIcon((first as MutableState<Boolean>).value)
                    },
                    singleLine = true,
                    colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors(),
                )
                // The menu opens and closes according to the same MutableState flag held in first.
                p1.ExposedDropdownMenu(
                    expanded = (first as MutableState<Boolean>).value,
                    onDismissRequest = remember(first) {
                        // The dismiss action is remembered under first, so the same instance's
                        // invoke serves as the callback as long as the same state object is
                        // passed.
                        ResetFlagAction(
                            first as MutableState<*>, 7
                        )
                    }::invoke,
                    content = {
                        for (option in LanguageOptions.options) {
                            // Choosing an item sends its code through second and then collapses
                            // the menu by setting first to false.
                            DropdownMenuItem(
                                text = { Text(stringResource(option.labelRes)) },
                                onClick = { (second as (String) -> Unit)(option.code); (first as MutableState<Boolean>).value = false },
                            )
                        }
                    },
                )
            }
        }
        // invoke must return Any, so each branch ends here by returning Unit after drawing.
        return Unit
    }
}
