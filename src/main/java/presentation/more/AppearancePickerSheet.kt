/*
 * Builds two bottom-sheet pickers on a shared sheet and row layout: one for the app language, one
 * for light or dark appearance. Each public picker passes its title resource and its rows to
 * PickerSheet. Each row is a PickerRow that marks the current choice. A tap reports the choice
 * first and then calls onDismiss, so callers receive the new value before the sheet closes.
 */
@file:JvmName("AppearancePickerSheet")
@file:OptIn(ExperimentalMaterial3Api::class)

package presentation.more

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miui.xiaomi.themess.R

/** The language sheet: picking a language selects it and closes the sheet. */
@Composable
fun showLanguagePicker(selectedTag: String?, onSelect: (String) -> Unit, onDismiss: () -> Unit) {
    PickerSheet(R.string.settings_language, onDismiss) {
        for (option in LanguageOptions.options) {
            // A null selectedTag matches no option code, so then no row is marked.
            PickerRow(stringResource(option.labelRes), option.code == selectedTag) { onSelect(option.code); onDismiss() }
        }
    }
}

/** The appearance sheet: light or dark; picking one saves it and closes the sheet. */
@Composable
fun showAppearancePicker(darkMode: Boolean, onToggle: (Boolean) -> Unit, onDismiss: () -> Unit) {
    PickerSheet(R.string.more_appearance, onDismiss) {
        // Exactly one of the two rows is marked, because they test darkMode and its negation.
        PickerRow(stringResource(R.string.appearance_light), !darkMode) { onToggle(false); onDismiss() }
        PickerRow(stringResource(R.string.appearance_dark), darkMode) { onToggle(true); onDismiss() }
    }
}

@Composable
private fun PickerSheet(titleRes: Int, onDismiss: () -> Unit, rows: @Composable () -> Unit) {
    // Swiping the sheet away or tapping outside it also calls onDismiss, without any selection
    // being reported.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        // Rows are spaced 4dp apart, and the 28dp bottom padding keeps the last row clear of the
        // sheet's lower edge.
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(bottom = 28.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(stringResource(titleRes), Modifier.padding(bottom = 8.dp), style = MaterialTheme.typography.titleMedium)
            rows()
        }
    }
}

@Composable
private fun PickerRow(label: String, picked: Boolean, onClick: () -> Unit) {
    // clickable comes before the vertical padding, so taps land anywhere in the padded row, not
    // only on the text.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(label, color = if (picked) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface)
        // The check has no content description, and the label's primary colour also marks the
        // picked row.
        if (picked) Icon(Icons.Outlined.Check, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
    }
}
