/*
 * Captures the arguments of one of nine screen or row composables so the Compose runtime can
 * re-run it with a new composer and a boxed int. Three untyped slots, primary, secondary and
 * extra, hold the arguments, and variant picks the target. invoke casts each slot to the type that
 * target expects, ORs bit 0 into the changed mask through updateChangedFlags and calls it. What
 * each constructor stores in each slot must match the variant, since a slot of the wrong type
 * fails its cast with ClassCastException only when invoke runs.
 */
package app.catalog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.navigation.ThemessNavHostKt;
import app.theme.detail.ThemeInfoSectionKt;
import app.ui.compose.HomeCategoriesListKt;
import app.ui.compose.ThemeGridCardKt;

import com.miui.xiaomi.themess.domain.model.Theme;
import com.miui.xiaomi.themess.domain.model.ThemeCategory;
import com.miui.xiaomi.themess.presentation.favorites.FavoritesViewModel;
import com.miui.xiaomi.themess.presentation.guide.HowToInstallViewModel;
import com.miui.xiaomi.themess.presentation.splash.SplashViewModel;
import com.miui.xiaomi.themess.presentation.welcome.AppLaunchViewModel;

import favorites.ui.FavoritesScreenKt;
import install.guide.HowToInstallScreenKt;
import presentation.more.LanguagePickerSheet;
import splash.ThemeHost;

import kotlin.Unit;

import navigation.AppNavigator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    /**
     * Selects the target in invoke: 0 to 7 each map to one case, and any other value falls through
     * to ThemeHost.Content.
     */
    public final int variant;
    /**
     * A Modifier for every target except LanguagePickerSheet.Content (variant 6), which reads a
     * Function1 from this slot.
     */
    public final Object extra;
    public final Object primary;
    public final int changed;
    public final Object secondary;

    /**
     * Takes the Modifier first; the slots are filled as in the other overloads, and only the
     * parameter order differs.
     */
    public ScreenContentLambda(Modifier modifier, Object primary, Object secondary, int changed, int variant) {
        this.variant = variant;
        this.extra = modifier;
        this.primary = primary;
        this.secondary = secondary;
        this.changed = changed;
    }

    /**
     * Same slot layout, with the Modifier as the third parameter.
     */
    public ScreenContentLambda(Object primary, Object secondary, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
        this.extra = modifier;
        this.changed = changed;
    }

    /**
     * The only overload that can store a non-Modifier in extra, as variant 6 needs.
     */
    public ScreenContentLambda(Object primary, Object extra, Object secondary, int changed, int variant) {
        this.variant = variant;
        this.primary = primary;
        this.extra = extra;
        this.secondary = secondary;
        this.changed = changed;
    }

    /**
     * Fixes variant to 5 and puts onBack in secondary and the view model in primary, the slots
     * case 5 reads them back from.
     */
    public ScreenContentLambda(Function0 onBack, Modifier modifier, HowToInstallViewModel viewModel, int changed) {
        this.variant = 5;
        this.secondary = onBack;
        this.extra = modifier;
        this.primary = viewModel;
        this.changed = changed;
    }

    // Re-runs the composable chosen by variant with the captured arguments.
    @Override
    public final Object invoke(Object composer, Object value) {
        int $changed;
        Modifier modifier;
        // Every case reads the same three slots in its own order; for example, variant 4 passes
        // primary as FavoritesScreen's Function1 and secondary as its view model, while variant 5
        // reads its view model from primary.
        switch (this.variant) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Integer) value).intValue();
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                modifier = (Modifier) this.extra;
                CategoryItemRowKt.CategoryItemRow((HomeCategory) this.primary, (Function0) this.secondary, modifier, composer2, $changed);
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) composer;
                ((Integer) value).intValue();
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                modifier = (Modifier) this.extra;
                // secondary here is a Function2, unlike the Function0 click handlers of variants 0
                // and 2.
                HomeCategoriesListKt.CategoryRow((ThemeCategory) this.primary, (Function2) this.secondary, modifier, composer3, $changed);
                return Unit.INSTANCE;
            case 2:
                Composer composer4 = (Composer) composer;
                ((Integer) value).intValue();
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                modifier = (Modifier) this.extra;
                ThemeGridCardKt.ThemeGridCard((Theme) this.primary, (Function0) this.secondary, modifier, composer4, $changed);
                return Unit.INSTANCE;
            case 3:
                Composer composer5 = (Composer) composer;
                ((Integer) value).intValue();
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                modifier = (Modifier) this.extra;
                ThemeInfoSectionKt.MetaRow((String) this.primary, (String) this.secondary, modifier, composer5, $changed);
                return Unit.INSTANCE;
            case 4:
                Composer composer6 = (Composer) composer;
                ((Integer) value).intValue();
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                modifier = (Modifier) this.extra;
                FavoritesScreenKt.FavoritesScreen((Function1) this.primary, modifier, (FavoritesViewModel) this.secondary, composer6, $changed);
                return Unit.INSTANCE;
            case 5:
                Composer composer7 = (Composer) composer;
                ((Integer) value).intValue();
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                modifier = (Modifier) this.extra;
                HowToInstallScreenKt.HowToInstallScreen((Function0) this.secondary, modifier, (HowToInstallViewModel) this.primary, composer7, $changed);
                return Unit.INSTANCE;
            case 6:
                Composer composer8 = (Composer) composer;
                ((Integer) value).intValue();
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // No Modifier is passed here; extra is cast to the Function1 and secondary to the
                // Function0.
                LanguagePickerSheet.Content((String) this.primary, (Function1) this.extra, (Function0) this.secondary, composer8, $changed);
                return Unit.INSTANCE;
            case 7:
                Composer composer9 = (Composer) composer;
                ((Integer) value).intValue();
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                modifier = (Modifier) this.extra;
                // The Modifier comes first here, followed by the AppNavigator from primary and the
                // String from secondary.
                ThemessNavHostKt.ThemessNavHost(modifier, (AppNavigator) this.primary, (String) this.secondary, composer9, $changed);
                return Unit.INSTANCE;
            default:
                Composer composer10 = (Composer) composer;
                ((Integer) value).intValue();
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Reached by variant 8 and by any value outside 0 to 7; extra is the Modifier,
                // primary the SplashViewModel and secondary the AppLaunchViewModel.
                ThemeHost.Content((Modifier) this.extra, (SplashViewModel) this.primary, (AppLaunchViewModel) this.secondary, composer10, $changed);
                return Unit.INSTANCE;
        }
    }
}
