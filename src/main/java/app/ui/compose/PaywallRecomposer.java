/*
 * Saves the arguments of either a featured themes row call or a paywall screen call so Compose can
 * re-run it on restart. Each constructor fixes the variant, 0 for the row and 1 for the screen,
 * and invoke casts the two Object fields back to the types that constructor stored.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.miui.xiaomi.themess.presentation.paywall.PaywallViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import paywall.PaywallScreenKt;
import paywall.PaywallState;

// Shared restart lambda; variant 0 redraws the featured row, otherwise the paywall screen
public final class PaywallRecomposer implements Function2 {
    public final int variant;
    public final Object themesOrUiState;
    public final Object onThemeClickOrViewModel;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int flags1;
    public final int flags2;

    public PaywallRecomposer(List themes, Function1 onThemeClick, Function0 onClick, Modifier modifier2, int i, int i2) {
        this.variant = 0;
        this.themesOrUiState = themes;
        this.onThemeClickOrViewModel = onThemeClick;
        this.onClick = onClick;
        this.modifier = modifier2;
        this.flags1 = i;
        this.flags2 = i2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        // The cast happens before the switch, so a non-Composer argument fails for both variants.
        Composer composer = (Composer) composerArg;
        switch (variant) {
            case 0:
                // Row call: flags1 goes through unchanged before the composer, flags2 gets the low
                // bit, and the trailing 0 is a fixed last argument.
                FeaturedThemesRowKt.FeaturedThemesRow((List) themesOrUiState, (Function1) onThemeClickOrViewModel, onClick, modifier, flags1, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags2 | 1), 0);
                return Unit.INSTANCE;
            default:
                // Screen call: here flags1 gets the low bit, so a stored 2 becomes 3, and flags2
                // is passed on unchanged.
                PaywallScreenKt.PaywallScreen(onClick, modifier, (PaywallState) themesOrUiState, (PaywallViewModel) onThemeClickOrViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags1 | 1), flags2);
                return Unit.INSTANCE;
        }
    }

    public PaywallRecomposer(Function0 function02, Modifier modifier2, PaywallState paywallState, PaywallViewModel paywallViewModel, int i, int i2) {
        this.variant = 1;
        this.onClick = function02;
        this.modifier = modifier2;
        this.themesOrUiState = paywallState;
        this.onThemeClickOrViewModel = paywallViewModel;
        this.flags1 = i;
        this.flags2 = i2;
    }
}
