/*
 * Holds two unrelated composable bodies that both read one MutableState, chosen by variant.
 * Variant 0 draws a TextButton labelled with folderButtonText whose click runs a ResetFlagAction
 * of variant 2, which sets the state to false. Any other variant draws the trailing arrow icon of
 * an exposed dropdown menu, shown expanded or collapsed by the state's Boolean value.
 */
package app.theme.detail;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ExposedDropdownMenuDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DropdownContent implements Function2 {
    public final int variant;
    public final MutableState state;

    public DropdownContent(MutableState mutableState, int variant) {
        this.variant = variant;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-568393879, intValue, -1, "com.miui.xiaomi.themess.presentation.detail.ThemeDetailScreen.<anonymous> (ThemeDetailScreen.kt:239)");
                    }
                    Object rememberedValue = composer.rememberedValue();
                    // The click handler is remembered with no key, so it is created on the first
                    // composition and reused on every later one.
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ResetFlagAction(this.state, 2);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, ThemeDetailComposables.folderButtonText, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Taken when the composer allows skipping; the button already drawn stays as
                    // it was.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1825328182, intValue2, -1, "com.miui.xiaomi.themess.presentation.welcome.WelcomeLanguageDropdown.<anonymous>.<anonymous> (WelcomeScreen.kt:314)");
                    }
                    // The state must hold a Boolean or the cast throws. Reading it during
                    // composition ties this scope to the state, so flipping the value redraws the
                    // icon for the new value.
                    ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon(((Boolean) this.state.getValue()).booleanValue(), null, composer2, ExposedDropdownMenuDefaults.$stable << 6, 2);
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
