package app.ui.compose;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;

/**
 * Draws the app version as centred small label text in the theme's secondary colour.
 */
public abstract class AppVersionLabelKt {
    /**
     * Compose-compiled composable; the changed int carries two bits per parameter, with bits 1-2
     * describing modifier.
     */
    public static final void AppVersionLabel(final Modifier modifier, Composer composer, final int changed) {
        int dirty;
        Composer composer2 = composer.startRestartGroup(156793228);
        // When the caller left modifier's state unknown (bits 00), compare it now: 4 means
        // changed, 2 means unchanged.
        if ((changed & 6) == 0) {
            dirty = (composer2.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Skip the body only when modifier is known unchanged (01 pattern) and recomposition
        // allows skipping.
        if (composer2.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(156793228, dirty, -1, "com.miui.xiaomi.themess.presentation.components.AppVersionLabel (AppVersionLabel.kt:17)");
            }
            // The version string is a literal passed as the single format argument, so it must be
            // edited here on each release.
            String version = StringResources_androidKt.stringResource(2131689522, new Object[]{"3.0.5"}, composer2, 0);
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int stable = MaterialTheme.$stable;
            TextStyle labelSmall = theme.getTypography(composer2, stable).getLabelSmall();
            FontWeight normal = FontWeight.Companion.getNormal();
            // Secondary text colour of the app theme, inlined
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-966175460, 6, -1, "com.miui.xiaomi.themess.presentation.theme.ThemeColors.<get-textSecondary> (Theme.kt:102)");
            }
            long color = theme.getColorScheme(composer2, stable).getOnSurfaceVariant_0d7_KjU();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Shifts modifier's two bits into the Text call's second parameter slot (0x70) and
            // marks fontWeight as static (0x30000).
            TextKt.Text__4IGK_g(version, modifier, color, 0L, null, normal, null, 0L, null, TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, labelSmall, composer2, dirty << 3 & 0x70 | 0x30000, 0, 64984);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        // A non-null scope means this call can restart on its own, so it records how to re-invoke
        // itself.
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ModifierRecomposer(modifier, changed, 0));
        }
    }
}
