/*
 * Builds a home-screen banner promoting a wallpapers app: a round logo, a column of badge, title
 * and text, and a call-to-action chip, laid out in one row. A tap anywhere on the row opens the
 * store page of a fixed package through MarketUtils.openStore. The three helpers below are
 * stateless pieces the banner calls from left to right.
 */
@file:JvmName("HomeWallpapersPromoBanner")

package app.ui.compose

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miui.xiaomi.themess.R
import ui.theme.ThemeColors
import util.MarketUtils

/** Home banner for the companion wallpapers app; a tap opens its store page. */
@Composable
fun WallpapersPromo(context: Context, modifier: Modifier = Modifier) {
    // Clip comes before background and clickable, so the fill and the press ripple stay inside the
    // clipped shape. Padding comes last, so the 14dp inset is still part of the tap area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(CornerShape)
            .background(MaterialTheme.colorScheme.surfaceContainer)
            .clickable { MarketUtils.openStore(context, "com.example.wallpapers") }
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        promoLogoFrame()
        // Weight 1f gives the text column whatever width the logo and chip leave, so long text
        // wraps instead of pushing the chip off the row.
        Column(modifier = Modifier.weight(1f)) {
            promoBadge(stringResource(R.string.wallpapers_promo_badge))
            Text(stringResource(R.string.wallpapers_promo_title), style = MaterialTheme.typography.titleMedium)
            Text(
                stringResource(R.string.wallpapers_promo_text),
                style = MaterialTheme.typography.bodySmall,
                color = ThemeColors.textSecondary,
            )
        }
        // The chip has no click handler of its own; a tap on it reaches the row's clickable.
        promoCtaChip(stringResource(R.string.wallpapers_promo_cta))
    }
}

/**
 * A 48dp circle tinted with primary at 12% alpha, with a centred 32dp image, which leaves an 8dp
 * tinted ring around the logo.
 */
@Composable
fun promoLogoFrame() {
    Box(
        modifier = Modifier.size(48.dp).clip(CircleShape).background(ThemeColors.primary.copy(alpha = 0.12f)),
        contentAlignment = Alignment.Center,
    ) {
        Image(painterResource(R.drawable.ic_wallpapers_promo), contentDescription = null, modifier = Modifier.size(32.dp))
    }
}

/**
 * RoundedCornerShape(50) is a percentage, so the corners take half the height and the chip becomes
 * a pill. Clip comes before background so the fill follows that shape.
 */
@Composable
fun promoCtaChip(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(ThemeColors.primary)
            .padding(horizontal = 14.dp, vertical = 6.dp),
        color = MaterialTheme.colorScheme.onPrimary,
        style = MaterialTheme.typography.labelLarge,
    )
}

/**
 * A small label in the accent colour that sits above the promo title.
 */
@Composable
fun promoBadge(text: String) {
    Text(
        text = text,
        color = ThemeColors.accent,
        style = MaterialTheme.typography.labelSmall,
    )
}
