/*
 * Draws the app's top header: a full-width column with the header surface colour, a spacer for the
 * status bar, a row of logo, title, optional random button and search button, then a divider. The
 * header keeps no state of its own and passes each callback straight to its button.
 * RandomDiceButton is composed only when showRandomButton is true. It tracks its own press state
 * to shrink the icon while pressed, and the caller-owned isRandomizing flag disables and dims it.
 */
package app.ui.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.theme.AppTypography
import ui.theme.ThemeColors
import com.miui.xiaomi.themess.R

/**
 * LogoSize sizes only the logo image and HeaderIconSize only the dice icon; the search icon sets
 * no size here.
 */
val LogoSize: Dp = 40.dp
val HeaderIconSize: Dp = 28.dp

/**
 * ヘッダーコンポーネント。
 */
@Composable
fun AppHeader(
    onSearchClick: () -> Unit,
    modifier: Modifier = Modifier,
    showRandomButton: Boolean,
    onRandomClick: () -> Unit,
    isRandomizing: Boolean
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeColors.headerSurface)
    ) {
        // Reserves exactly the status-bar height so the content row starts below the status bar
        // while the background colour still fills the area behind it.
        Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_app_logo),
                contentDescription = null,
                modifier = Modifier
                    .size(LogoSize)
                    .clip(CircleShape)
            )
            Text(
                text = stringResource(R.string.app_title),
                modifier = Modifier.padding(start = 12.dp),
                color = MaterialTheme.colorScheme.onBackground,
                style = AppTypography.headerTitle
            )
            // The weighted spacer takes all width left over, which pushes the buttons to the end
            // of the row; without it they would sit right after the title.
            Spacer(Modifier.weight(1f))
            // When false, the button and its remembered state leave the composition entirely, so
            // the search button takes its place at the row's end.
            if (showRandomButton) {
                RandomDiceButton(
                    onClick = onRandomClick,
                    isRandomizing = isRandomizing
                )
            }
            IconButton(
                onClick = onSearchClick,
                modifier = Modifier.size(44.dp)
            ) {
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = null
                )
            }
        }
        HorizontalDivider(
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.outlineVariant
        )
    }
}

/**
 * 押下中は少し縮むランダム選択ボタン。処理中は押せない。
 */
@Composable
fun RandomDiceButton(
    onClick: () -> Unit,
    isRandomizing: Boolean,
    modifier: Modifier = Modifier
) {
    // Remembered so the same source survives recomposition. The same instance is also handed to
    // IconButton, so the presses it records are the ones collectIsPressedAsState reads.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Animates toward 0.9 while pressed and back to 1.0 on release. Reading scale.value in the
    // icon's modifier makes the icon follow each animation frame.
    val scale = animateFloatAsState(
        targetValue = if (isPressed) 0.9f else 1.0f,
        label = "dice_press_scale"
    )
    // While isRandomizing is true, taps are ignored, so onClick cannot fire again until the caller
    // clears the flag.
    IconButton(
        onClick = onClick,
        modifier = modifier.size(44.dp),
        enabled = !isRandomizing,
        interactionSource = interactionSource
    ) {
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = null,
            modifier = Modifier
                .size(HeaderIconSize)
                .scale(scale.value)
                .alpha(if (isRandomizing) 0.5f else 1f)
        )
    }
}
