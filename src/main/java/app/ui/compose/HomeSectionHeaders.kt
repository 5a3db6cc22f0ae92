/*
 * Draws one home-screen section header row: an optional pulsing icon, a title that fills the
 * remaining width, and an optional text action button. The icon comes from
 * HomeSectionAnimatedIcon, and whether it is present sets the title's start padding.
 */
@file:JvmName("HomeSectionHeaders")

package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun HomeSectionHeader(
    title: String,
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp, bottom = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null iconRes no icon is drawn, and the title below drops its 10.dp start gap so
        // it sits flush at the start.
        if (iconRes != null) {
            HomeSectionAnimatedIcon(modifier = Modifier.size(28.dp), iconRes = iconRes)
        }
        // weight(1f) gives the title all the width that is left, which pushes any action button to
        // the end of the row.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(start = if (iconRes != null) 10.dp else 0.dp),
            style = MaterialTheme.typography.titleLarge.copy(
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.2.sp
            ),
            color = MaterialTheme.colorScheme.onBackground
        )
        // The button shows only when both a label and a callback are given; either one alone shows
        // nothing.
        if (actionLabel != null && onAction != null) {
            TextButton(onClick = onAction) {
                Text(actionLabel)
            }
        }
    }
}
