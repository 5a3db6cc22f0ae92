/*
 * Builds the two buttons of the folder access dialog as TextButtons that share one click callback.
 * Variant 0 labels its button with folderAccessTitle and any other variant with
 * folderAccessMessage. Both skip work when the composer reports no change, and both bracket the
 * drawing with trace events only while tracing is on.
 */
package app.theme.detail;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FolderAccessButton implements Function2 {
    public final int variant;
    /**
     * Passed straight to TextButton without remembering, so the caller owns it; both variants run
     * the same callback when tapped.
     */
    public final Function0 onClick;

    public FolderAccessButton(int variant, Function0 onClick) {
        this.variant = variant;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 selects the first button; every other value, not just 1, falls through to the
        // second.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-241383966, intValue, -1, "com.miui.xiaomi.themess.presentation.detail.FolderAccessDialog.<anonymous> (ThemeDetailScreen.kt:681)");
                    }
                    // Only the label holder differs from the default branch; the callback and
                    // flags are the same.
                    ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, ThemeDetailComposables.folderAccessTitle, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(169226400, intValue2, -1, "com.miui.xiaomi.themess.presentation.detail.FolderAccessDialog.<anonymous> (ThemeDetailScreen.kt:686)");
                    }
                    ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, ThemeDetailComposables.folderAccessMessage, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
