/*
 * Keeps a native ad slot and a modifier so NativeAdCard can be composed again when its scope
 * restarts. Every kind, including any value past 1, makes the same call with the same arguments,
 * so kind does not change what is drawn.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NativeAdCardLambda implements Function2 {
    public final int kind;
    /**
     * Passed to NativeAdCard as captured; EffectDisposer kind 0 clears the ad state of this same
     * slot type on dispose.
     */
    public final NativeAdSlot slot;
    public final Modifier modifier;
    public final int changedFlags;

    public NativeAdCardLambda(NativeAdSlot nativeAdSlot, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.slot = nativeAdSlot;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        switch (this.kind) {
            case 0:
                // Bit 0 forces the restart, and the trailing 0 means no default is used for the
                // slot or the modifier.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NativeAdCardKt.NativeAdCard(this.slot, this.modifier, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NativeAdCardKt.NativeAdCard(this.slot, this.modifier, composer, updateChangedFlags2, 0);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NativeAdCardKt.NativeAdCard(this.slot, this.modifier, composer, updateChangedFlags3, 0);
                return Unit.INSTANCE;
        }
    }
}
