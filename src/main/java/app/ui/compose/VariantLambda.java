/*
 * Restart lambda for four composables that share a boolean, a callback and one more object, with
 * kind choosing the target. Kind 0 is the random dice button, 1 the apply-theme button, 2 the main
 * scaffold content, and any other value the appearance picker sheet. The content field holds a
 * Modifier for kinds 0 to 2 and a Function1 for the picker, and invoke casts it to match.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.theme.detail.ThemeDetailScreenKt;
import app.navigation.MainScaffold;
import kotlin.Unit;
import presentation.more.AppearancePickerSheet;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class VariantLambda implements Function2 {
    public final int kind;
    public final boolean flag;
    public final Function0 action;
    /**
     * Declared as Object because it holds either a Modifier or a Function1, depending on the
     * constructor used.
     */
    public final Object content;
    public final int changedFlags;

    /**
     * Always builds kind 0, the dice button.
     */
    public VariantLambda(Modifier modifier, Function0 action, boolean flag, int changedFlags) {
        this.kind = 0;
        this.action = action;
        this.flag = flag;
        this.content = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * The caller supplies kind, and it must be 0, 1 or 2, because any other value reaches the
     * picker branch, which casts content to Function1 while this constructor stores a Modifier.
     */
    public VariantLambda(boolean flag, Function0 onDiceClick, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.action = onDiceClick;
        this.content = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Always builds kind 3, so content holds the picker's Function1.
     */
    public VariantLambda(boolean flag, Function1 content, Function0 action, int changedFlags) {
        this.kind = 3;
        this.flag = flag;
        this.content = content;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        switch (this.kind) {
            case 0:
                int changed = this.changedFlags | 1;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);
                // The modifier comes first in the target calls, unlike in the constructors, and
                // none of the four targets takes a default mask.
                AppHeaderKt.RandomDiceButton((Modifier) this.content, this.action, this.flag, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int changed2 = this.changedFlags | 1;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed2);
                ThemeDetailScreenKt.ApplyThemeButton((Modifier) this.content, this.action, this.flag, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                int changed3 = this.changedFlags | 1;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed3);
                MainScaffold.Content((Modifier) this.content, this.action, this.flag, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            default:
                ((Integer) flagsArg).intValue();
                int changed4 = this.changedFlags | 1;
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(changed4);
                AppearancePickerSheet.showAppearancePicker(this.flag, (Function1) this.content, this.action, composer, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
