/*
 * Shows a centred title and subtitle that fade in and slide up once on entry, while the whole
 * block bobs up and down without end. Four remembered Animatables hold each text's alpha and
 * vertical offset. A launched effect drives them through the fade helpers and the staggered slide
 * helper. Each frame reads their values into alpha and layer translation. A separate infinite
 * transition supplies a float offset for the Column, which stacks with each line's own slide.
 */
@file:JvmName("SplashBrandingKt")

package splash

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import com.miui.xiaomi.themess.R
import ui.theme.ThemeColors.textPrimary as primaryTextColor
import ui.theme.ThemeColors.textSecondary as secondaryTextColor

@Composable
fun SplashBrandingBlock(modifier: Modifier) {
    // Alphas start at 0 and offsets start below the final place, 18 and 14 px down, since
    // translationY is in pixels. Remember keeps these values across recompositions, so a
    // recomposition does not restart the entrance.
    val titleAlpha = remember { androidx.compose.animation.core.Animatable(initialValue = 0f) }
    val titleOffset =
        remember { androidx.compose.animation.core.Animatable(initialValue = 18f) }
    val subtitleAlpha = remember { androidx.compose.animation.core.Animatable(initialValue = 0f) }
    val subtitleOffset =
        remember { androidx.compose.animation.core.Animatable(initialValue = 14f) }
    val float = rememberInfiniteTransition(label = "splash_brand_float")
    // Swings between -3 and 3 px over 2200 ms each way. Reverse mode plays back instead of
    // jumping, so one full up-and-down cycle takes 4400 ms.
    val brandFloat by float.animateFloat(
        initialValue = -3f,
        targetValue = 3f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 2200,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "brand_float"
    )

    // Runs the entrance animations once, when the block first enters the composition
    androidx.compose.runtime.LaunchedEffect(Unit) {
        // The fades run in their own children so they overlap the slides. Title alpha reaches 1 at
        // 420 ms and subtitle alpha at 280 ms, while the slides finish by 580 ms.
        launch { SlowFadeInAnimation(titleAlpha) }
        launch { FadeInAnimation(subtitleAlpha) }
        // Called directly, so the effect suspends here until both slides end. Leaving the
        // composition cancels the fades and the slides together.
        BrandingEffect(titleOffset, subtitleOffset)
    }
    // The Column's translationY adds to each Text's own translation, so the bob and the entrance
    // slide combine.
    androidx.compose.foundation.layout.Column(
        modifier = modifier.fillMaxWidth().graphicsLayer { translationY = brandFloat },
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
    ) {
        // The alpha value is read during composition, so each fade frame recomposes this Text. The
        // offset is read inside the graphicsLayer block and only updates the layer.
        androidx.compose.material3.Text(
            text = androidx.compose.ui.res.stringResource(R.string.splash_title),
            modifier = androidx.compose.ui.Modifier.fillMaxWidth()
                .alpha(titleAlpha.value)
                .graphicsLayer { translationY = titleOffset.value },
            color = primaryTextColor,
            textAlign = androidx.compose.ui.text.style.TextAlign.Center,
            style = androidx.compose.material3.MaterialTheme.typography.displaySmall.copy(
                fontSize = 40.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                letterSpacing = 1.sp,
                lineHeight = 46.sp
            )
        )
        // The animations move only the drawn layers, not layout, so this 10 dp gap stays fixed
        // while the texts slide.
        androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(10.dp))
        // Follows the title's pattern, with the subtitle's smaller offset, faster fade and the
        // secondary text colour.
        androidx.compose.material3.Text(
            text = androidx.compose.ui.res.stringResource(R.string.splash_subtitle),
            modifier = androidx.compose.ui.Modifier.fillMaxWidth()
                .alpha(subtitleAlpha.value)
                .graphicsLayer { translationY = subtitleOffset.value },
            color = secondaryTextColor,
            textAlign = androidx.compose.ui.text.style.TextAlign.Center,
            style = androidx.compose.material3.MaterialTheme.typography.bodyLarge.copy(
                fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
                letterSpacing = 0.4.sp,
                lineHeight = 22.sp
            )
        )
    }
}
