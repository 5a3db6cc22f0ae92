/*
 * Renders a first-run welcome screen with a hero header, a glass card listing three features, a
 * language picker and a continue button that hands the chosen language code back to the caller.
 * WelcomeScreen owns the selected code in saveable state and seeds it from
 * LanguageOptions.currentCode(). If that code is empty, it asks
 * LanguageManager.detectLanguageCode() once. The code flows down through WelcomeLanguageSection
 * into the dropdown, which reports each pick upward through onLanguageSelected and keeps only its
 * own expanded flag. FeatureItems drives the feature rows.
 */
package app.welcome

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.PhoneAndroid
import androidx.compose.material.icons.outlined.Style
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.ui.compose.GlassSurface
import paywall.PaywallColors
import paywall.PaywallComponents
import presentation.more.LanguageOptions
import ui.theme.ThemeColors
import com.miui.xiaomi.themess.R

@Composable
fun WelcomeScreen(
    onContinue: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // rememberSaveable keeps the choice across configuration changes and saved-state restoration,
    // so currentCode() only supplies the value on the first composition.
    var selectedLanguage by rememberSaveable {
        mutableStateOf(LanguageOptions.currentCode())
    }

    // Auto-detect the language when none is selected
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once each time the screen enters composition. A non-empty
        // code, whether current or restored, is never overwritten. A null detection leaves the
        // selection empty, so the dropdown shows blank text and continuing passes an empty string.
        if (selectedLanguage.isEmpty()) {
            val detectedCode = LanguageManager.detectLanguageCode()
            if (detectedCode != null) {
                selectedLanguage = detectedCode
            }
        }
    }

    // Children are stacked in order, so the ambient glow is drawn first and sits behind the
    // content column.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart,
    ) {
        PaywallComponents.ambientGlow()

        // Insets are applied after the 24dp horizontal padding, so content clears the status and
        // navigation bars and then gets a further 16dp on top and 20dp at the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = ScreenPadding)
                .windowInsetsPadding(androidx.compose.foundation.layout.WindowInsets.statusBars)
                .windowInsetsPadding(androidx.compose.foundation.layout.WindowInsets.navigationBars)
                .padding(top = 16.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            WelcomeHeroSection()

            Spacer(Modifier.height(28.dp))

            WelcomeFeaturesSection()

            // The weighted spacer takes whatever height is left, which pushes the language picker
            // and button to the bottom of the screen.
            Spacer(Modifier.weight(1f))

            WelcomeLanguageSection(
                selected = selectedLanguage,
                onLanguageSelected = { selectedLanguage = it },
            )

            Spacer(Modifier.height(20.dp))

            // The lambda reads selectedLanguage when clicked rather than when composed, so it
            // always sends the latest pick, including an empty code if nothing was chosen or
            // detected.
            PaywallComponents.premiumGradientButton(
                text = stringResource(R.string.welcome_continue),
                onClick = { onContinue(selectedLanguage) },
            )

        }
    }
}

/**
 * Stacks the app icon, bold title and secondary subtitle, each centered across the full width.
 */
@Composable
fun WelcomeHeroSection(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        PaywallComponents.heroAppIcon()
        Spacer(Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.welcome_title),
            modifier = Modifier.fillMaxWidth(),
            color = ThemeColors.textPrimary,
            style = MaterialTheme.typography.headlineMedium.copy(
                fontWeight = FontWeight.Bold,
            ),
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.welcome_subtitle),
            modifier = Modifier.fillMaxWidth(),
            color = ThemeColors.textSecondary,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
            lineHeight = MaterialTheme.typography.bodyLarge.lineHeight,
        )
    }
}

@Composable
fun WelcomeFeaturesSection(modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.welcome_features_title),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
        )
        Spacer(Modifier.height(12.dp))
        GlassSurface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(20.dp),
        ) {
          Column {
            // Each entry's label resource is resolved here during composition, so the text follows
            // the active locale.
            FeatureItems.forEachIndexed { index, item ->
                WelcomeFeatureRow(
                    icon = item.icon,
                    label = stringResource(item.labelRes),
                )
                // A divider goes only between rows: with three items, two dividers are drawn and
                // none follows the last row.
                if (index < FeatureItems.lastIndex) {
                    PaywallComponents.premiumDivider()
                }
            }
          }
        }
    }
}

/**
 * Builds one feature line: a 44dp rounded icon tile followed by a label that fills the remaining
 * width.
 */
@Composable
fun WelcomeFeatureRow(
    icon: ImageVector,
    label: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // Clipping before the background keeps the gradient inside the 14dp corners, and the
        // border reuses the same shape so the outline matches. The gradient blends primary at 16%
        // alpha into secondary at 10%.
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(
                    Brush.linearGradient(
                        listOf(
                            PaywallColors.primaryColor.copy(alpha = 0.16f),
                            PaywallColors.secondaryColor.copy(alpha = 0.10f),
                        )
                    )
                )
                .border(1.dp, ThemeColors.glassBorder, RoundedCornerShape(14.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // contentDescription is null because the label next to the icon already carries the
            // meaning for accessibility.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = PaywallColors.primaryColor,
            )
        }

        // weight(1f) gives the text all width after the tile and 14dp gap, so long labels wrap
        // instead of pushing the row wider.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontWeight = FontWeight.Medium,
                lineHeight = MaterialTheme.typography.bodyLarge.lineHeight,
            ),
        )
    }
}

/**
 * Only frames the dropdown in a 22dp glass card; selection state stays with the caller.
 */
@Composable
private fun WelcomeLanguageSection(
    selected: String,
    onLanguageSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    GlassSurface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(22.dp),
    ) {
        WelcomeLanguageDropdown(
            selected = selected,
            onLanguageSelected = onLanguageSelected,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun WelcomeLanguageDropdown(
    selected: String,
    onLanguageSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Saved so an open menu stays open across recreation.
    var expanded by rememberSaveable { mutableStateOf(false) }
    // Looks up the first option whose code equals selected. An empty or unknown code matches
    // nothing and yields an empty label through orEmpty.
    val selectedLabel = LanguageOptions.options
        .firstOrNull { it.code == selected }
        ?.let { stringResource(it.labelRes) }
        .orEmpty()

    // The box toggles the flag on each anchor tap, so a second tap closes an open menu.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded },
        modifier = modifier.fillMaxWidth(),
    ) {
        // The field is read-only with a no-op change handler: it only displays the label. The
        // PrimaryNotEditable anchor makes a tap on it open the menu instead of a keyboard.
        OutlinedTextField(
            value = selectedLabel,
            onValueChange = {},
            readOnly = true,
            modifier = Modifier
                .fillMaxWidth()
                .menuAnchor(
                    androidx.compose.material3.ExposedDropdownMenuAnchorType.PrimaryNotEditable
                ),
            label = { Text(stringResource(R.string.settings_language)) },
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
            },
            shape = RoundedCornerShape(16.dp),
            colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors(),
        )

        // Tapping outside the menu closes it without changing the selection.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // Each item sends its code upward and closes the menu. The field's label changes only
            // after the parent recomposes with the new selected value.
            LanguageOptions.options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(stringResource(option.labelRes)) },
                    onClick = {
                        onLanguageSelected(option.code)
                        expanded = false
                    },
                )
            }
        }
    }
}

/**
 * labelRes holds a string resource id that is resolved with stringResource when the row is
 * composed.
 */
private data class FeatureItem(
    val icon: ImageVector,
    val labelRes: Int,
)

/**
 * The order here sets both the on-screen row order and where the dividers fall.
 */
private val FeatureItems = listOf(
    FeatureItem(Icons.Outlined.Style, R.string.welcome_feature_customize),
    FeatureItem(Icons.Outlined.PhoneAndroid, R.string.welcome_feature_offline),
    FeatureItem(Icons.Outlined.Download, R.string.welcome_feature_import),
)

/**
 * Horizontal inset for the whole content column.
 */
private val ScreenPadding = 24.dp
