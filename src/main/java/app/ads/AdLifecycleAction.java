/*
 * Wraps one of three AdMobAdManager load requests as a no-argument function, so it can be handed
 * to any API that takes a Function0 and run later. Every call returns Unit, whether or not a load
 * was started.
 */
package app.ads;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * actionType 0 loads rewarded, 1 interstitial, other values native, each only while isAdsReady
 * holds.
 */
public final class AdLifecycleAction implements Function0 {

	public final AdMobAdManager adManager;
	public final int actionType;

	public AdLifecycleAction(AdMobAdManager adManager, int actionType) {
		this.actionType = actionType;
		this.adManager = adManager;
	}

	@Override
	public final Object invoke() {
		switch (actionType) {
		case 0: {
			if (adManager.isAdsReady()) {
				adManager.loadRewarded(false);
			}
			return Unit.INSTANCE;
		}
		case 1: {
			// Interstitial loads also need the session tracker's canAttempt to pass, so this
			// branch is throttled where the rewarded and native branches are not.
			if (adManager.isAdsReady() && adManager.getSessionTracker().canAttempt()) {
				adManager.loadInterstitial(false);
			}
			return Unit.INSTANCE;
		}
		default: {
			if (adManager.isAdsReady()) {
				adManager.loadNative();
			}
			return Unit.INSTANCE;
		}
		}
	}

}
