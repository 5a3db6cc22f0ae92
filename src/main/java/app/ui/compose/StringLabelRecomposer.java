/*
 * Saves a modifier, a string and a flags word so Compose can re-run one of six composables when a
 * scope restarts. Each target takes the same four arguments in the same order: flags with the low
 * bit set, the composer, the modifier, then the string.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import install.guide.HowToInstallScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import paywall.PaywallComponents;
import search.SearchScreenKt;

// Shared restart lambda; variant selects which composable is re-invoked
public final class StringLabelRecomposer implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final String contentDescription;
    /**
     * Flags word from the original call, fixed for the life of this instance.
     */
    public final int changed;

    /**
     * The two constructors differ only in parameter order, letting call sites pass the modifier or
     * the string first; both fill the same fields.
     */
    public StringLabelRecomposer(Modifier modifier, String str, int i, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.contentDescription = str;
        this.changed = i;
    }

    public StringLabelRecomposer(String str, Modifier modifier, int i, int variant) {
        this.variant = variant;
        this.contentDescription = str;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Values 0 to 4 pick a specific target; any other value, including negatives, falls
        // through to the search screen.
        switch (this.variant) {
            case 0:
                // Flags are rebuilt from the stored word, so 8 becomes 9; the flags argument
                // Compose passes is not read.
                BannerAdViewKt.MediumRectangleAdView(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.contentDescription);
                return Unit.INSTANCE;
            case 1:
                BannerAdViewKt.BannerAdView(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.contentDescription);
                return Unit.INSTANCE;
            case 2:
                HowToInstallScreenKt.HowToInstallScreen(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.contentDescription);
                return Unit.INSTANCE;
            case 3:
                HowToInstallScreenKt.HowToInstallSteps(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.contentDescription);
                return Unit.INSTANCE;
            case 4:
                PaywallComponents.PaywallText(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.contentDescription);
                return Unit.INSTANCE;
            default:
                SearchScreenKt.SearchScreen(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.contentDescription);
                return Unit.INSTANCE;
        }
    }
}
