/*
 * Provides a composable body that shows a Material 3 SnackbarHost bound to one SnackbarHostState.
 * The kind field only picks which trace key and label are reported: 0 selects one, and any other
 * value falls to the default branch. The rendered content is the same either way. As with the
 * other composable lambdas, invoke may skip drawing when the changed bits allow it.
 */
package app.navigation;

import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.util.Unit;

import kotlin.jvm.functions.Function2;

public final class SnackbarHostLambda implements Function2 {
    /**
     * Compared only against 0, so every nonzero value behaves the same.
     */
    public final int kind;
    public final SnackbarHostState hostState;

    public SnackbarHostLambda(SnackbarHostState snackbarHostState, int kind) {
        this.kind = kind;
        this.hostState = snackbarHostState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changed).intValue();
                // When the low two bits of changed equal 2, a skip is allowed, and it jumps to the
                // group end without drawing the host.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1567450958, intValue, -1, "com.miui.xiaomi.themess.presentation.navigation.MainScaffold.<anonymous>.<anonymous> (MainScaffold.kt:106)");
                    }
                    // Snackbars shown through the shared hostState appear in this host.
                    SnackbarHostKt.SnackbarHost(this.hostState, null, null, composer, 6, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerObject;
                int intValue2 = ((Integer) changed).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1987841663, intValue2, -1, "com.miui.xiaomi.themess.presentation.paywall.PaywallScreen.<anonymous> (PaywallScreen.kt:81)");
                    }
                    SnackbarHostKt.SnackbarHost(this.hostState, null, null, composer2, 6, 6);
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
