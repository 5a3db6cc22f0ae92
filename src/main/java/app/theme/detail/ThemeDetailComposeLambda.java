/*
 * Restartable wrapper for four screen-level composables: ThemeDetailContent, ThemeDetailScreen,
 * HomeContent and HomeScreen. Each constructor captures the arguments of one call and fixes the
 * variant. invoke repeats that call with the Composer it receives and with the captured flags,
 * their lowest bit set to force the call to run. Because the four calls take different types, the
 * fields are shared and two of them are typed Object, so each variant's constructor and its case
 * in invoke must agree on what goes in which field.
 */
package app.theme.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import allthemes.HomeScreenKt;
import allthemes.HomeUiData;
import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel;
import com.miui.xiaomi.themess.presentation.home.HomeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThemeDetailComposeLambda implements Function2 {
    public final int variant;
    public final int changedFlags;
    public final Function1 content;
    public final Modifier modifier;
    public final Function0 primaryAction;
    /**
     * Holds a Function0 for variants 0 and 1, a Function2 for variant 2, and the HomeViewModel for
     * variant 3.
     */
    public final Object secondaryAction;
    /**
     * Holds the ThemeDetailUiData for variant 0, the ThemeDetailViewModel for variant 1, the
     * HomeUiData for variant 2, and a Function2 for variant 3.
     */
    public final Object target;

    /**
     * Variant 1 constructor. It differs from the variant 0 constructor in parameter order and in
     * taking the view model instead of the UI data.
     */
    public ThemeDetailComposeLambda(Function0 primaryAction, Function1 content, Function0 secondaryAction, Modifier modifier, ThemeDetailViewModel themeDetailViewModel, int changedFlags) {
        this.variant = 1;
        this.primaryAction = primaryAction;
        this.content = content;
        this.secondaryAction = secondaryAction;
        this.modifier = modifier;
        this.target = themeDetailViewModel;
        this.changedFlags = changedFlags;
    }

    public ThemeDetailComposeLambda(ThemeDetailUiData themeDetailUiData, Function0 primaryAction, Function0 secondaryAction, Function1 content, Modifier modifier, int changedFlags) {
        this.variant = 0;
        this.target = themeDetailUiData;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.content = content;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Variant 2 takes its Function2 in the secondaryAction slot, while variant 3 below puts its
     * Function2 in target and its view model in secondaryAction.
     */
    public ThemeDetailComposeLambda(HomeUiData homeUiData, Function1 content, Function2 secondaryAction, Function0 primaryAction, Modifier modifier, int changedFlags) {
        this.variant = 2;
        this.target = homeUiData;
        this.content = content;
        this.secondaryAction = secondaryAction;
        this.primaryAction = primaryAction;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    public ThemeDetailComposeLambda(Function1 content, Function2 target, Function0 primaryAction, Modifier modifier, HomeViewModel homeViewModel, int changedFlags) {
        this.variant = 3;
        this.content = content;
        this.target = target;
        this.primaryAction = primaryAction;
        this.modifier = modifier;
        this.secondaryAction = homeViewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ThemeDetailScreenKt.ThemeDetailContent((ThemeDetailUiData) this.target, this.primaryAction, (Function0) this.secondaryAction, this.content, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ThemeDetailScreenKt.ThemeDetailScreen(this.primaryAction, this.content, (Function0) this.secondaryAction, this.modifier, (ThemeDetailViewModel) this.target, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // HomeContent is called without the trailing 0 that the other three calls pass
                // after the flags.
                HomeScreenKt.HomeContent((HomeUiData) this.target, this.content, (Function2) this.secondaryAction, this.primaryAction, this.modifier, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Any variant other than 0, 1 or 2 reaches this case, though only the variant 3
            // constructor sets up the fields it needs.
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                HomeScreenKt.HomeScreen(this.content, (Function2) this.target, this.primaryAction, this.modifier, (HomeViewModel) this.secondaryAction, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
        }
    }
}
