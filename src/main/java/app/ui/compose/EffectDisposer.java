/*
 * Cleanup that runs when a DisposableEffect leaves composition, with kind choosing which of three
 * teardowns applies to the stored target and owner objects.
 */
package app.ui.compose;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;

import java.util.Iterator;
import java.util.List;

import app.ads.RegionalAdManager;
import app.ads.AdViewProvider;
import androidx.navigation.NavBackStackEntry;
import navhost.BackStackOwner;
import androidx.lifecycle.LifecycleObserver;

public final class EffectDisposer implements DisposableEffectResult {
    /**
     * Kind 0 releases a native ad slot, 1 detaches a lifecycle observer, and any other value drops
     * a list of back stack entries.
     */
    public final int kind;
    public final Object target;
    public final Object owner;

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        switch (this.kind) {
            case 0:
                NativeAdSlot slot = (NativeAdSlot) this.target;
                // The delegate hears about the ad before the state is cleared, because afterwards
                // the slot no longer holds it; an empty slot skips the call but is still cleared.
                AdViewProvider adViewProvider = (AdViewProvider) slot.adState.getValue();
                if (adViewProvider != null) {
                    ((RegionalAdManager) this.owner).getDelegate().onNativeAdDestroyed(adViewProvider);
                }
                slot.adState.setValue(null);
                return;
            case 1:
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) this.target;
                LifecycleObserver observer = (LifecycleObserver) this.owner;
                navBackStackEntry.getLifecycle().removeObserver(observer);
                return;
            default:
                // The State is read at dispose time, so the entries it lists then are removed one
                // by one; an empty list removes nothing.
                Iterator it = ((List) ((State) this.target).getValue()).iterator();
                while (it.hasNext()) {
                    ((BackStackOwner) this.owner).getBackStack().remove((NavBackStackEntry) it.next());
                }
                return;
        }
    }

    public EffectDisposer(int kind, Object target, Object owner) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }
}
