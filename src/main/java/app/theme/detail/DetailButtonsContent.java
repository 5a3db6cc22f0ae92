/*
 * Supplies the content of three text buttons on the theme detail screen, each drawn as a
 * TextButton whose label comes from a static holder in ThemeDetailComposables. The variant chooses
 * the label and the click handler: 0 uses closeButtonText with a ViewModelStateAction of variant
 * 4, 1 uses retryButtonText with variant 3, and any other value uses installButtonText with
 * variant 5. Every click handler captures the same view model and MutableState, and it is kept in
 * the composition's remembered slot so it is not rebuilt on each recomposition.
 */
package app.theme.detail;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DetailButtonsContent implements Function2 {
    public final int variant;
    public final MutableState state;
    public final ThemeDetailViewModel viewModel;

    public DetailButtonsContent(ThemeDetailViewModel themeDetailViewModel, MutableState mutableState, int variant) {
        this.variant = variant;
        this.viewModel = themeDetailViewModel;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The low two bits of the changed value equal 2 only when the caller reports that
                // nothing changed, and then the composer may skip, with the else branch jumping
                // over the group. For example, 2 gives false here, while 3 gives true and the
                // button is drawn.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Trace events are emitted only while a composition trace is being recorded,
                    // and the start and end calls must stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-691675545, intValue, -1, "com.miui.xiaomi.themess.presentation.detail.ThemeDetailScreen.<anonymous> (ThemeDetailScreen.kt:229)");
                    }
                    ThemeDetailViewModel themeDetailViewModel = this.viewModel;
                    // changedInstance compares the view model with the one recorded last time, so
                    // a new view model instance rebuilds the handler rather than keeping one bound
                    // to the old instance.
                    boolean changedInstance = composer.changedInstance(themeDetailViewModel);
                    MutableState mutableState = this.state;
                    Object rememberedValue = composer.rememberedValue();
                    // On first composition the remembered slot holds
                    // Composer.Companion.getEmpty(). In that case, or when the view model changed,
                    // a new handler is created and stored.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ViewModelStateAction(themeDetailViewModel, mutableState, 4);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The label is a shared static lambda, so only the handler differs between the
                    // three variants.
                    ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, ThemeDetailComposables.closeButtonText, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping leaves the button from the previous composition in place, so
                    // neither the handler nor the label is looked up again.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1567028592, intValue2, -1, "com.miui.xiaomi.themess.presentation.detail.ThemeDetailScreen.<anonymous> (ThemeDetailScreen.kt:255)");
                    }
                    ThemeDetailViewModel themeDetailViewModel2 = this.viewModel;
                    boolean changedInstance2 = composer2.changedInstance(themeDetailViewModel2);
                    MutableState mutableState2 = this.state;
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new ViewModelStateAction(themeDetailViewModel2, mutableState2, 3);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    ButtonKt.TextButton((Function0) rememberedValue2, null, false, null, null, null, null, null, null, ThemeDetailComposables.retryButtonText, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(942535442, intValue3, -1, "com.miui.xiaomi.themess.presentation.detail.ThemeDetailScreen.<anonymous> (ThemeDetailScreen.kt:265)");
                    }
                    ThemeDetailViewModel themeDetailViewModel3 = this.viewModel;
                    boolean changedInstance3 = composer3.changedInstance(themeDetailViewModel3);
                    MutableState mutableState3 = this.state;
                    Object rememberedValue3 = composer3.rememberedValue();
                    if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        rememberedValue3 = new ViewModelStateAction(themeDetailViewModel3, mutableState3, 5);
                        composer3.updateRememberedValue(rememberedValue3);
                    }
                    ButtonKt.TextButton((Function0) rememberedValue3, null, false, null, null, null, null, null, null, ThemeDetailComposables.installButtonText, composer3, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
