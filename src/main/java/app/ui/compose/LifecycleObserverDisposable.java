/*
 * Undoes a disposable effect's setup when it leaves composition: it unregisters a lifecycle
 * observer, detaches the ad container from the ad manager, then fires the container's failure and
 * dismissal callbacks.
 */
package app.ui.compose;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleOwner;

import app.ads.AdContainer;
import app.ads.RegionalAdManager;
import observers.ScreenLifecycleObserver;

public final class LifecycleObserverDisposable implements DisposableEffectResult {
    public final LifecycleOwner owner;
    public final ScreenLifecycleObserver observer;
    public final RegionalAdManager host;
    public final AdContainer listeners;

    public LifecycleObserverDisposable(LifecycleOwner lifecycleOwner, ScreenLifecycleObserver lifecycleObserver, RegionalAdManager adManager2, AdContainer adContainer) {
        this.owner = lifecycleOwner;
        this.observer = lifecycleObserver;
        this.host = adManager2;
        this.listeners = adContainer;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        // Done first, so lifecycle events after this point no longer reach the observer.
        this.owner.getLifecycle().removeObserver(this.observer);
        this.host.detachBanner(this.listeners);
        // Both callbacks are invoked on every disposal, with no check of ad state.
        this.listeners.onFailed.invoke();
        this.listeners.onDismissed.invoke();
    }
}
