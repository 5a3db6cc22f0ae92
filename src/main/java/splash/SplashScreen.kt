/*
 * Draws the startup screen: an animated background behind a centered logo that fades and grows in,
 * a branding block, a progress bar and a version label near the bottom. The caller passes a
 * progress value. SplashScreen clamps it to 0..1 and animates each change before handing it to
 * SplashProgressBar, which fills that fraction of a rounded track. The logo intro plays once each
 * time the screen enters composition, with the fade and the growth running at the same time.
 */
package splash

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.compose.AppVersionLabel
import com.miui.xiaomi.themess.R
import kotlinx.coroutines.launch
import ui.theme.ThemeColors

@Composable
fun SplashScreen(progress: Float, modifier: Modifier = Modifier) {
    // remember keeps each Animatable across recompositions, so progress updates redraw the screen
    // without resetting the logo to 72% size and zero alpha.
    val logoScale = remember { Animatable(0.72f) }
    val logoAlpha = remember { Animatable(0f) }
    // The clamp turns a value such as 1.4 into 1. A jump such as 0.35 to 0.62 is drawn as a 220 ms
    // slide instead of a snap.
    val animatedProgress by animateFloatAsState(
        targetValue = progress.coerceIn(0f, 1f),
        animationSpec = tween(durationMillis = 220, easing = FastOutSlowInEasing),
        label = "splash_progress",
    )
    // The Unit key runs this effect once per entry into composition. If the screen leaves
    // composition, the effect is cancelled and the animations stop wherever they are.
    LaunchedEffect(Unit) {
        // The two child launches run concurrently, so the fade ends at 720 ms while the scale
        // continues to 980 ms. The parent job completes only after both children finish, which is
        // what join waits for.
        val logoIntro = launch {
            launch {
                logoAlpha.animateTo(1f, tween(durationMillis = 720, easing = FastOutSlowInEasing))
            }
            launch {
                logoScale.animateTo(1f, tween(durationMillis = 980, easing = FastOutSlowInEasing))
            }
        }
        logoIntro.join()
    }

    Box(modifier = modifier.fillMaxSize()) {
        SplashAnimatedBackground()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // weight(1f) gives this box all the height not taken by the progress bar, spacer and
            // version label. That keeps those at the bottom and centers the logo block in the
            // remaining space.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                ) {
                    // A null contentDescription marks the logo as decorative for accessibility
                    // services.
                    Image(
                        painter = painterResource(R.drawable.ic_launcher_foreground),
                        contentDescription = null,
                        modifier = Modifier
                            .size(108.dp)
                            .scale(logoScale.value)
                            .alpha(logoAlpha.value)
                            .clip(RoundedCornerShape(22.dp)),
                    )
                    Spacer(modifier = Modifier.height(28.dp))
                    SplashBrandingBlock(modifier = Modifier.fillMaxWidth())
                }
            }
            SplashProgressBar(
                progress = animatedProgress,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(12.dp))
            AppVersionLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 40.dp),
            )
        }
    }
}

/**
 * Callers are expected to pass progress in 0..1, as SplashScreen does after clamping. The 6 dp
 * track with 3 dp corners gives fully rounded ends.
 */
@Composable
fun SplashProgressBar(progress: Float, modifier: Modifier) {
    val shape = RoundedCornerShape(3.dp)
    // The gradient spans the width of the filled box it paints, so at low progress the whole
    // colour sweep is squeezed into the short fill.
    val brush = Brush.horizontalGradient(
        listOf(Color(0xFF1565C0), ThemeColors.primary, Color(0xFF42A5F5))
    )
    // The outer box paints the track colour. The inner fill is clipped to the same shape, so its
    // leading edge is rounded too.
    Box(
        modifier = modifier
            .height(6.dp)
            .clip(shape)
            .background(ThemeColors.glassBorder),
    ) {
        // Filled part of the track, sized by the current progress fraction.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(progress)
                .clip(shape)
                .background(brush),
        )
    }
}
