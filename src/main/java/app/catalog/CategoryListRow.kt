/*
 * Draws the tappable rows of the catalog's category list. CategoryListRow and AllThemesListRow
 * each supply a title, an optional subtitle and a leading composable to CategoryListRowShell,
 * which lays out one card. The shell keeps one interaction source that is fed by hover and click.
 * From the hover state, the press state and the selected flag it derives animated scale and
 * background alpha, the border, the accent-bar gradient and the text and arrow colours. The
 * private constants at the end set the card shape and the fixed sizes the three functions share.
 */
package app.catalog

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material.icons.outlined.GridView
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.AppTypography
import ui.theme.ThemeColors
import com.miui.xiaomi.themess.R

/**
 * Compact row with left accent bar and subtitle.
 */
@Composable
fun CategoryListRow(
    category: CatalogCategoryItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // A count of null, zero or a negative number gives null, so no subtitle is shown. For example,
    // themeCount 0 gives count null, then subtitle null, and the shell shows only the title.
    val count = category.themeCount?.takeIf { it > 0 }
    // The string resource is formatted only when a positive count exists, with the count passed as
    // its single argument.
    val subtitle = count?.let { stringResource(R.string.catalog_category_item_count, it) }

    CategoryListRowShell(
        title = category.name,
        subtitle = subtitle,
        onClick = onClick,
        modifier = modifier
    ) {
        // The image gets the same 44dp size as the shell's circular slot, which clips it to a
        // circle, so cropping fills that circle without distortion.
        ThemeCategoryImage(
            category = category,
            context = context,
            contentDescription = null,
            modifier = Modifier.size(IconCircleSize),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * The "All themes" entry of the category list.
 */
@Composable
fun AllThemesListRow(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This row always passes selected = true, so even when idle it uses the accent border, the
    // accent title colour and the 0.82 background alpha.
    CategoryListRowShell(
        title = stringResource(R.string.catalog_category_all),
        subtitle = stringResource(R.string.catalog_category_all_subtitle),
        onClick = onClick,
        modifier = modifier,
        selected = true
    ) {
        // The shell already paints a tinted 44dp circle behind `leading`, so this 0.15 accent
        // circle stacks on top of it and deepens the tint for this row only.
        Box(
            modifier = Modifier
                .size(IconCircleSize)
                .clip(CircleShape)
                .background(ThemeColors.accent.copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center
        ) {
            // The 32dp icon sits centred in the 44dp circle, which leaves a 6dp ring on each side.
            Icon(
                imageVector = Icons.Outlined.GridView,
                contentDescription = null,
                modifier = Modifier.size(IconSlotSize),
                tint = ThemeColors.accent
            )
        }
    }
}

/**
 * Shared card layout: an accent bar at the start, a circular leading slot, a title with an
 * optional subtitle, and a trailing arrow. Every visual change is driven by the single remembered
 * interaction source together with `selected`.
 */
@Composable
fun CategoryListRowShell(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier,
    subtitle: String?,
    selected: Boolean = false,
    leading: @Composable () -> Unit
) {
    // The source is remembered so it survives recomposition. Both hoverable and clickable emit
    // into it, and that is what the two collected states below observe.
    val interactionSource = remember { MutableInteractionSource() }
    val isHovered by interactionSource.collectIsHoveredAsState()
    val isPressed by interactionSource.collectIsPressedAsState()
    val isInteractive = isHovered || isPressed
    // Press is checked first, so a row that is both hovered and pressed animates to 0.985 rather
    // than 1.01.
    val scale by animateFloatAsState(
        targetValue = when {
            isPressed -> 0.985f
            isHovered -> 1.01f
            else -> 1f
        },
        label = "category_list_scale"
    )
    // Interaction overrides selection. A selected idle row targets 0.82, and the same row when
    // hovered or pressed targets 0.95.
    val backgroundAlpha by animateFloatAsState(
        targetValue = when {
            isInteractive -> 0.95f
            selected -> 0.82f
            else -> 0.72f
        },
        label = "category_list_bg_alpha"
    )
    // The brush is rebuilt on every recomposition, with both gradient stops brightening while the
    // row is hovered or pressed.
    val indicatorBrush = Brush.verticalGradient(
        colors = listOf(
            ThemeColors.accent.copy(alpha = if (isInteractive) 1f else 0.75f),
            ThemeColors.accentVariant.copy(alpha = if (isInteractive) 0.8f else 0.55f)
        )
    )
    // Either interaction or selection switches the border to a 1.5dp accent stroke. Otherwise the
    // border is a faint 1dp outline.
    val borderWidth = if (isInteractive || selected) 1.5.dp else 1.dp
    val borderColor = if (isInteractive || selected) {
        ThemeColors.accent.copy(alpha = 0.55f)
    } else {
        MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f)
    }

    // graphicsLayer comes first so scaling covers the whole card, border and ripple included.
    // Layer scaling leaves the measured size unchanged, so neighbouring rows do not shift.
    Box(
        modifier = modifier
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .fillMaxWidth()
            .heightIn(min = RowMinHeight)
            // A bounded height, even in a lazy list, gives the accent bar's fillMaxHeight a height.
            .height(IntrinsicSize.Min)
            .clip(CategoryRowShape)
            .hoverable(interactionSource)
            .background(MaterialTheme.colorScheme.surfaceContainerHigh.copy(alpha = backgroundAlpha))
            .border(borderWidth, borderColor, CategoryRowShape)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true, color = ThemeColors.accent.copy(alpha = 0.35f)),
                onClick = onClick
            )
    ) {
        // The bar is pinned to the start edge. Its fillMaxHeight resolves against the intrinsic
        // minimum height set on the parent.
        Box(
            modifier =
                Modifier
                    .align(Alignment.CenterStart)
                    .width(IndicatorWidth)
                    .fillMaxHeight()
                    .background(indicatorBrush)
        )
        // The 16dp start padding clears the 4dp accent bar, which is drawn underneath the content.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 14.dp, top = 14.dp, bottom = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                modifier = Modifier
                    .size(IconCircleSize)
                    .clip(CircleShape)
                    .background(ThemeColors.accent.copy(alpha = if (isInteractive) 0.2f else 0.12f)),
                contentAlignment = Alignment.Center
            ) {
                leading()
            }
            // weight(1f) gives the text all the leftover width, which keeps the arrow at the end
            // however long the title is.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 14.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = title,
                    style = AppTypography.bodyStyle.copy(
                        fontSize = 15.sp,
                        lineHeight = 21.sp
                    ),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    color =
                        if (isInteractive || selected) {
                            ThemeColors.accent
                        } else {
                            MaterialTheme.colorScheme.onBackground
                        }
                )
                // A null, empty or whitespace-only subtitle removes the second line entirely,
                // rather than leaving an empty 4dp-spaced gap.
                if (!subtitle.isNullOrBlank()) {
                    Text(
                        text = subtitle,
                        style = MaterialTheme.typography.labelSmall,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
            // The auto-mirrored arrow flips to point left in right-to-left layouts.
            Icon(
                imageVector = Icons.AutoMirrored.Outlined.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint =
                    MaterialTheme.colorScheme.onSurfaceVariant.copy(
                        alpha = if (isInteractive) 0.9f else 0.55f
                    )
            )
        }
    }
}

/**
 * The same shape is used by both clip and border, so the background, ripple and outline share
 * identical 12dp corners.
 */
private val CategoryRowShape = RoundedCornerShape(12.dp)
private val RowMinHeight = 64.dp
private val IconCircleSize = 44.dp
/**
 * Unlike the other size constants, this one is internal, so code elsewhere in the module can
 * reference the icon size.
 */
internal val IconSlotSize = 32.dp
private val IndicatorWidth = 4.dp
