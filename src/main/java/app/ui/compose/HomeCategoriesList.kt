/*
 * Lays out theme categories as a two-column grid of tappable cards, and each card reports a tap as
 * the category's id and name. HomeCategoriesList splits the list into pairs and passes each pair
 * to HomeCategoryPairRow, which gives every HomeCategoryCell an equal share of the width. Inside
 * each cell, one interaction source collects hover and press state, and several animated values
 * are derived from that state: the scale, the background, the border, the side stripe, the icon
 * backdrop and the label colour. The private constants at the end set the sizes, and the same
 * spacing is used between rows and between columns.
 */
package app.ui.compose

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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.miui.xiaomi.themess.domain.model.ThemeCategory
import icons.CategoryIconMapper
import ui.theme.ThemeColors
import ui.theme.AppTypography

/**
 * An empty list produces an empty column. Five categories are chunked into rows of 2, 2 and 1,
 * with the same 8dp gap vertically as horizontally.
 */
@Composable
fun HomeCategoriesList(
    categories: List<ThemeCategory>,
    onCategoryClick: (String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(CategorySpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // Two categories per row
        categories.chunked(2).forEach { chunk ->
            HomeCategoryPairRow(
                categories = chunk,
                onCategoryClick = onCategoryClick
            )
        }
    }
}

/**
 * Each cell gets weight 1f, so two cells split the row width minus one 8dp gap equally.
 */
@Composable
fun HomeCategoryPairRow(
    categories: List<ThemeCategory>,
    onCategoryClick: (String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(CategorySpacing),
        verticalAlignment = Alignment.Top
    ) {
        categories.forEach { category ->
            HomeCategoryCell(
                category = category,
                modifier = Modifier.weight(1f),
                onCategoryClick = onCategoryClick
            )
        }
        // Keeps a lone last cell at half width
        if (categories.size == 1) {
            // The spacer takes the second weight share, so a single cell in a row of width W gets
            // (W − 8dp) / 2. This matches the cells in the full rows above it.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

@Composable
fun HomeCategoryCell(
    category: ThemeCategory,
    onCategoryClick: (String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The same source is passed to hoverable and clickable, so both hover and press come from one
    // place. remember keeps the source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val hovered by interactionSource.collectIsHoveredAsState()
    val pressed by interactionSource.collectIsPressedAsState()
    val emphasized = hovered || pressed
    // Press is checked before hover, so a cell that is pressed while hovered shrinks to 0.98
    // instead of growing to 1.02.
    val cellScale by animateFloatAsState(
        targetValue = when {
            pressed -> 0.98f
            hovered -> 1.02f
            else -> 1f
        },
        label = "category_cell_scale"
    )
    val cellBackgroundAlpha by animateFloatAsState(
        targetValue = if (emphasized) 0.95f else 0.72f,
        label = "category_cell_bg_alpha"
    )
    val cellBorderAlpha by animateFloatAsState(
        targetValue = if (emphasized) 0.85f else 0.4f,
        label = "category_cell_border_alpha"
    )
    val stripeAlpha by animateFloatAsState(
        targetValue = if (emphasized) 1f else 0.75f,
        label = "category_cell_stripe_alpha"
    )
    // Each colour's alpha is multiplied by the animated stripe alpha. At rest that gives 0.85 ×
    // 0.75 = 0.6375 for primary and 0.65 × 0.75 = 0.4875 for secondary, and when emphasised the
    // full 0.85 and 0.65.
    val stripeBrush = Brush.verticalGradient(
        colors = listOf(
            ThemeColors.primary.copy(alpha = 0.85f * stripeAlpha),
            ThemeColors.secondary.copy(alpha = 0.65f * stripeAlpha)
        )
    )
    val categoryIcon = CategoryIconMapper.resolveIcon(category)
    val context = LocalContext.current
    val density = LocalDensity.current
    // Converts 26dp to whole pixels at the current density, so at density 3 the image is requested
    // at 78px.
    val iconPx = with(density) { CategoryIconSize.roundToPx() }

    // graphicsLayer comes first so the scale applies to everything drawn after it, including the
    // border and ripple. clip comes before background so the fill follows the rounded shape.
    Box(
        modifier = modifier
            .graphicsLayer {
                // Scaling happens only in drawing, so the layout size stays the same and
                // neighbouring cells do not shift.
                scaleX = cellScale
                scaleY = cellScale
            }
            .heightIn(min = CategoryCellHeight)
            // A bounded height, even in a scrolling screen, gives the stripe's fillMaxHeight a height.
            .height(IntrinsicSize.Min)
            .clip(CategoryCellShape)
            .hoverable(interactionSource)
            .background(
                color = MaterialTheme.colorScheme.surfaceContainerHigh.copy(alpha = cellBackgroundAlpha)
            )
            .border(
                width = if (emphasized) 1.5.dp else 1.dp,
                color = if (emphasized) {
                    // Emphasis changes the border's colour and width, while the alpha animates
                    // separately toward 0.85 or 0.4.
                    ThemeColors.primary.copy(alpha = cellBorderAlpha)
                } else {
                    MaterialTheme.colorScheme.outlineVariant.copy(alpha = cellBorderAlpha)
                },
                shape = CategoryCellShape
            )
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true, color = ThemeColors.primary.copy(alpha = 0.35f)),
                onClick = { onCategoryClick(category.id, category.name) }
            )
    ) {
        // The stripe sits on the start edge and takes its height from the intrinsic minimum height
        // set on the parent.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .width(StripeWidth)
                .fillMaxHeight()
                .background(stripeBrush)
        )
        // The 12dp start padding keeps the content clear of the 3dp stripe drawn underneath at the
        // same edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 10.dp, top = 10.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 34dp circle is larger than the 26dp icon, which leaves a 4dp ring of tinted
            // backdrop on each side.
            Box(
                modifier = Modifier
                    .size(34.dp)
                    .clip(CircleShape)
                    .background(ThemeColors.primary.copy(alpha = if (emphasized) 0.2f else 0.12f)),
                contentAlignment = Alignment.Center
            ) {
                // Crossfade is turned off, so a loaded icon appears at once instead of fading in.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(categoryIcon)
                        .size(iconPx)
                        .crossfade(false)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.size(CategoryIconSize).clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            }
            // The label takes the width left after the icon circle, wraps to at most two lines,
            // and ends with an ellipsis if it is longer.
            Text(
                text = category.name,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 10.dp),
                style = AppTypography.bodyStyle,
                color = if (emphasized) ThemeColors.primary else MaterialTheme.colorScheme.onBackground,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * These sizes are shared by every cell and row, so changing one changes the whole grid.
 */
private val CategoryIconSize = 26.dp
private val CategoryCellShape = RoundedCornerShape(10.dp)
private val CategorySpacing = 8.dp
private val StripeWidth = 3.dp
private val CategoryCellHeight = 52.dp
