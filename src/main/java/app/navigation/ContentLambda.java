/*
 * Supplies a composable body that, when showThemes is set, renders AppHeader with two remembered
 * callbacks: one that opens the search route, and one built from the view model and its
 * onDiceClicked name. When showThemes is not set, it emits an empty group. Compose calls invoke
 * with a Composer and a changed bitmask, and the body may be skipped. The callbacks keep their
 * identity across recompositions unless the navigator or view model instance changes.
 */
package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import app.catalog.CategoryActionReference;
import app.ui.compose.AppHeaderKt;
import app.util.Unit;

import com.miui.xiaomi.themess.presentation.home.RandomThemeViewModel;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final boolean showThemes;
    public final NavController navigator;
    public final boolean isDark;
    public final RandomThemeViewModel viewModel;
    /**
     * Read during composition, so AppHeader's last argument follows its current value and Compose
     * can recompose when it changes. The value must be a Boolean or the cast in invoke fails.
     */
    public final State darkState;

    public ContentLambda(boolean showThemes, NavController navigator, boolean isDark, RandomThemeViewModel viewModel, State darkState) {
        this.showThemes = showThemes;
        this.navigator = navigator;
        this.isDark = isDark;
        this.viewModel = viewModel;
        this.darkState = darkState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Integer) changed).intValue();
        // Skipping is allowed only when the low two bits of changed equal 2. For example, changed
        // = 2 gives (2 & 3) == 2, so shouldExecute may return false and control goes to
        // skipToGroupEnd.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(409918668, intValue, -1, "com.miui.xiaomi.themess.presentation.navigation.MainScaffold.<anonymous>.<anonymous> (MainScaffold.kt:108)");
            }
            if (this.showThemes) {
                // Each branch opens a replace group under its own key, and both share the single
                // endReplaceGroup below, which keeps group starts and ends balanced.
                composer.startReplaceGroup(1295056410);
                NavController navController = this.navigator;
                boolean changedInstance = composer.changedInstance(navController);
                // Remembered slots are read by position, so this navigate slot must stay before
                // the dice slot on every pass.
                Object rememberedValue = composer.rememberedValue();
                if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                    // Kind 0 makes the callback open the search route.
                    rememberedValue = new NavigateAction(navController, 0);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 navigateAction = (Function0) rememberedValue;
                RandomThemeViewModel randomThemeViewModel = this.viewModel;
                boolean changedInstance2 = composer.changedInstance(randomThemeViewModel);
                Object rememberedValue2 = composer.rememberedValue();
                if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                    // Rebuilt only when the view model instance changes or the slot is still
                    // empty, like the navigate callback above.
                    CategoryActionReference categoryActionReference = new CategoryActionReference(0, randomThemeViewModel, RandomThemeViewModel.class, "onDiceClicked", "onDiceClicked()V", 0, 12);
                    composer.updateRememberedValue(categoryActionReference);
                    rememberedValue2 = categoryActionReference;
                }
                // The fixed isDark flag and the current darkState value are passed as separate
                // arguments.
                AppHeaderKt.AppHeader(navigateAction, null, this.isDark, (Function0) rememberedValue2, ((Boolean) this.darkState.getValue()).booleanValue(), composer, 0);
            } else {
                composer.startReplaceGroup(1290167958);
            }
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
