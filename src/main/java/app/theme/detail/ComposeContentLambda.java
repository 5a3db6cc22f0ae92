/*
 * Restartable wrapper for five different composables, each taking two captured values plus a
 * Composer. The variant picks the target: 0 draws ThemeMetaStrip, 1 FolderAccessDialog, 2
 * InstallGuideContent, 3 InstallGuideSectionCard, and any other value WelcomeScreen. first and
 * second are held as Object and cast back in invoke, so the stored types must match the variant or
 * invoke throws ClassCastException.
 */
package app.theme.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.miui.xiaomi.themess.domain.model.InstallGuide;
import com.miui.xiaomi.themess.domain.model.InstallGuideSection;
import com.miui.xiaomi.themess.domain.model.ThemeMetaData;

import app.welcome.WelcomeScreenKt;
import install.guide.HowToInstallScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public final int variant;
    /**
     * Typed only as Object because its meaning depends on variant: a ThemeMetaData, a Function0,
     * an InstallGuide, an InstallGuideSection or a Function1.
     */
    public final Object first;
    /**
     * A Modifier for every variant except 1, where it is the second Function0 given to
     * FolderAccessDialog.
     */
    public final Object second;
    public final int changedFlags;

    public ComposeContentLambda(Object first, Object second, int changedFlags, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The forwarded flags get their lowest bit set before updateChangedFlags, which
                // forces the repeated call to run; every case does the same.
                ThemeDetailScreenKt.ThemeMetaStrip((ThemeMetaData) this.first, (Modifier) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Unlike the other cases, FolderAccessDialog is called without a trailing 0 after
                // the flags.
                ThemeDetailScreenKt.FolderAccessDialog((Function0) this.first, (Function0) this.second, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                HowToInstallScreenKt.InstallGuideContent((InstallGuide) this.first, (Modifier) this.second, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                HowToInstallScreenKt.InstallGuideSectionCard((InstallGuideSection) this.first, (Modifier) this.second, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                // For the welcome screen, second is the Modifier and first is the callback, so the
                // callback goes first, as WelcomeScreen declares it.
                WelcomeScreenKt.WelcomeScreen((Function1) this.first, (Modifier) this.second, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
        }
    }
}
