/*
 * Draws the paywall. PaywallLayout puts a radial glow behind a scrolling column: close button,
 * gradient app icon, title, subtitle, feature card, description and the purchase block, with every
 * text taken from the PaywallCopy variant. PaywallComponents holds the reusable pieces; each is a
 * stateless composable driven only by its arguments, so purchase state stays with the caller. A
 * buy tap goes from the block's button through a lambda that adds the captured context to
 * onPurchase, and findActivity walks ContextWrapper layers from that context to reach an Activity.
 */
package paywall

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Block
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material.icons.outlined.Update
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.miui.xiaomi.themess.R

/** The activity behind a Compose context, which the Play purchase flow needs. */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * The paywall page for one copy variant: close button, hero, texts, features and the purchase
 * block. [onPurchase] gets the context the purchase flow starts from.
 */
@Composable
fun PaywallLayout(
    variant: PaywallCopy,
    formattedPrice: String?,
    isPurchasing: Boolean,
    onPurchase: (Context) -> Unit,
    onRestore: () -> Unit,
    onClose: () -> Unit,
) {
    // Read here in composable scope, because the click lambda below runs outside composition,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    // The Box stacks its children, so the glow, emitted first, fills the screen behind the column.
    Box(Modifier.fillMaxSize()) {
        PaywallComponents.ambientGlow()
        // Scrolling is applied before padding, so the 24dp and 16dp insets scroll with the
        // content, and short screens can still reach the purchase block.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Inside a centred column, align(End) moves only the close button to the trailing
            // edge.
            IconButton(onClick = onClose, modifier = Modifier.align(Alignment.End)) {
                // The icon-only button needs this description to be announced by screen readers.
                Icon(Icons.Outlined.Close, stringResource(R.string.paywall_close), tint = PaywallColors.primaryColor)
            }
            PaywallComponents.heroAppIcon()
            Spacer(Modifier.height(20.dp))
            PaywallComponents.PaywallText(Modifier.fillMaxWidth(), stringResource(variant.titleRes))
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(variant.subtitleRes),
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(20.dp))
            // Passing false keeps the dividers between the feature rows.
            PaywallComponents.featuresCard(Modifier.fillMaxWidth(), false)
            Spacer(Modifier.height(12.dp))
            Text(
                text = stringResource(variant.descriptionRes),
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(24.dp))
            // With showLater true the block adds a second exit that also calls onClose, and a
            // known price is formatted through paywall_price.
            PaywallComponents.PaywallContent(
                stringResource(variant.ctaRes),
                isPurchasing,
                { onPurchase(context) },
                onRestore,
                onClose,
                true,
                formattedPrice,
                Modifier.fillMaxWidth(),
                R.string.paywall_price,
            )
        }
    }
}

/** The paywall's building blocks; the welcome screen shares the glow, hero, button and divider. */
object PaywallComponents {

    @JvmStatic
    @Composable
    fun ambientGlow() {
        // The gradient is centred on the box and fades from 22% primary to transparent, giving a
        // soft light in the middle of the screen.
        Box(
            Modifier
                .fillMaxSize()
                .background(
                    Brush.radialGradient(
                        listOf(PaywallColors.primaryColor.copy(alpha = 0.22f), Color.Transparent)
                    )
                )
        )
    }

    @JvmStatic
    @Composable
    fun heroAppIcon(modifier: Modifier = Modifier) {
        // An 88dp square with 26dp corners. Clip comes before background, so the diagonal
        // primary-to-secondary gradient (top-left to bottom-right by default) takes the rounded
        // shape.
        Box(
            modifier = modifier
                .size(88.dp)
                .clip(RoundedCornerShape(26.dp))
                .background(Brush.linearGradient(listOf(PaywallColors.primaryColor, PaywallColors.secondaryColor))),
            contentAlignment = Alignment.Center,
        ) {
            // The 44dp palette icon is half the box size, centred in white.
            Icon(Icons.Outlined.Palette, null, Modifier.size(44.dp), tint = Color.White)
        }
    }

    @JvmStatic
    @Composable
    fun PaywallText(modifier: Modifier, text: String) {
        // The bold headline style makes this the page's main title.
        Text(
            text = text,
            modifier = modifier,
            style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
            textAlign = TextAlign.Center,
        )
    }

    @JvmStatic
    @Composable
    fun premiumDivider() {
        // The 16dp inset matches the feature rows' horizontal padding, so dividers line up with
        // the row content.
        HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = PaywallColors.primaryColor.copy(alpha = 0.12f))
    }

    @JvmStatic
    @Composable
    fun featureRowCompact(icon: ImageVector, text: String, modifier: Modifier) {
        // The caller's modifier comes first, so a fillMaxWidth passed in spans the card, and the
        // padding then insets the icon and text.
        Row(
            modifier = modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Icon(icon, null, Modifier.size(22.dp), tint = PaywallColors.primaryColor)
            Text(text, style = MaterialTheme.typography.bodyLarge)
        }
    }

    /** The pro features; [compact] leaves the dividers out. */
    @JvmStatic
    @Composable
    fun featuresCard(modifier: Modifier, compact: Boolean) {
        // A 6% primary tint and 20dp corners set the card apart from the glow behind it.
        Surface(modifier, shape = RoundedCornerShape(20.dp), color = PaywallColors.primaryColor.copy(alpha = 0.06f)) {
            Column {
                featureRowCompact(Icons.Outlined.Block, stringResource(R.string.paywall_feature_no_ads), Modifier.fillMaxWidth())
                // compact only drops the dividers; the three rows are always drawn.
                if (!compact) premiumDivider()
                featureRowCompact(Icons.Outlined.Star, stringResource(R.string.paywall_feature_all_themes), Modifier.fillMaxWidth())
                if (!compact) premiumDivider()
                featureRowCompact(Icons.Outlined.Update, stringResource(R.string.paywall_feature_lifetime), Modifier.fillMaxWidth())
            }
        }
    }

    @JvmStatic
    @Composable
    fun primaryButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        visible: Boolean = true,
    ) {
        // When invisible, nothing is emitted, so no space is kept for the button.
        if (!visible) return
        // The fixed 52dp height and white-on-primary colours are the same wherever this button is
        // used.
        Button(
            onClick = onClick,
            modifier = modifier.height(52.dp),
            enabled = enabled,
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = PaywallColors.primaryColor, contentColor = Color.White),
        ) {
            Text(text, fontWeight = FontWeight.SemiBold)
        }
    }

    @JvmStatic
    @Composable
    fun premiumGradientButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
    ) {
        // Forwards to primaryButton at full width, with visible left at its default of true.
        primaryButton(text, onClick, modifier.fillMaxWidth(), enabled)
    }

    /**
     * The purchase block: the price (or its absence), the buy button, restore and, with
     * [showLater], a way out. [priceLabelRes] formats a known price.
     */
    @JvmStatic
    @Composable
    fun PaywallContent(
        ctaText: String,
        isPurchasing: Boolean,
        onPurchase: () -> Unit,
        onRestore: () -> Unit,
        onClose: () -> Unit,
        showLater: Boolean,
        formattedPrice: String?,
        modifier: Modifier,
        priceLabelRes: Int,
    ) {
        Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            // A null price shows the unavailable text; otherwise formattedPrice is the format
            // argument of priceLabelRes.
            Text(
                text = if (formattedPrice != null) stringResource(priceLabelRes, formattedPrice)
                else stringResource(R.string.paywall_price_unavailable),
                style = MaterialTheme.typography.titleMedium,
            )
            Spacer(Modifier.height(12.dp))
            // The spinner takes the button's place, so no second purchase can be started while one
            // runs.
            if (isPurchasing) {
                CircularProgressIndicator(color = PaywallColors.primaryColor)
            } else {
                premiumGradientButton(ctaText, onPurchase)
            }
            // Restore stays visible but is disabled during a purchase, so the two billing flows
            // cannot overlap.
            TextButton(onClick = onRestore, enabled = !isPurchasing) {
                Text(stringResource(R.string.paywall_restore))
            }
            // Only when showLater is set does the block offer a later button, which closes the
            // page through the same onClose.
            if (showLater) {
                TextButton(onClick = onClose) {
                    Text(stringResource(R.string.paywall_later))
                }
            }
        }
    }
}
