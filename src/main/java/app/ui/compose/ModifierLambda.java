/*
 * Recomposes one of six composables whose only inputs are a modifier and the changed mask, with
 * kind picking the target when Compose restarts the scope. Kind 0 draws the app version label, 1
 * the favorites empty state, 2 the splash animated background, 3 the splash branding block, 4 the
 * welcome features section, and every other value the welcome hero section.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import favorites.ui.FavoritesScreenKt;
import app.welcome.WelcomeScreenKt;
import kotlin.Unit;
import splash.SplashAnimatedBackgroundKt;
import splash.SplashBrandingKt;
import kotlin.jvm.functions.Function2;

public final class ModifierLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * Changed mask of the captured call; each branch forces bit 0 on it before updateChangedFlags.
     */
    public final int changedFlags;

    public ModifierLambda(Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        // The Integer argument is cast and dropped; only the composer is used, and a null value
        // there throws.
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        switch (this.kind) {
            case 0:
                int changed = this.changedFlags | 1;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);
                // Targets without a default mask parameter get only the adjusted changed mask
                // after the composer.
                AppVersionLabelKt.AppVersionLabel(this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int changed2 = this.changedFlags | 1;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed2);
                FavoritesScreenKt.FavoritesEmptyState(this.modifier, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                int changed3 = this.changedFlags | 1;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed3);
                // The animated background, the features section and the hero section also take a
                // default mask, passed as 0 so the captured modifier is used rather than a
                // default.
                SplashAnimatedBackgroundKt.SplashAnimatedBackground(this.modifier, composer, updateChangedFlags3, 0);
                return Unit.INSTANCE;
            case 3:
                int changed4 = this.changedFlags | 1;
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(changed4);
                SplashBrandingKt.SplashBrandingBlock(this.modifier, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                int changed5 = this.changedFlags | 1;
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(changed5);
                WelcomeScreenKt.WelcomeFeaturesSection(this.modifier, composer, updateChangedFlags5, 0);
                return Unit.INSTANCE;
            default:
                int changed6 = this.changedFlags | 1;
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(changed6);
                WelcomeScreenKt.WelcomeHeroSection(this.modifier, composer, updateChangedFlags6, 0);
                return Unit.INSTANCE;
        }
    }
}
