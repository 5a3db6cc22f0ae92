/*
 * Holds one composable lambda that fills the featured row's trailing card with a centred "see all"
 * label. It is a single val inside an object, so every caller passes the same lambda instance.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.miui.xiaomi.themess.R

/** Content of the featured row's trailing "see all" card. */
internal object EmptyPlaceholder {
    /**
     * Width follows height through the aspect ratio: a 260dp-tall row gives a 120dp-wide card.
     * Padding comes after aspectRatio, so its 10dp per side is taken from inside that width,
     * leaving 100dp for the text.
     */
    val seeAllContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxHeight().aspectRatio(240f / 520f).padding(horizontal = 10.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Primary colour and medium weight make the label read as an action rather than as
            // content.
            Text(
                text = stringResource(R.string.see_all),
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Medium),
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
            )
        }
    }
}
