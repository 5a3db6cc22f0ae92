package app.ads;

import app.functions.Function0;
import app.lang.Unit;

/**
 * actionType 0 loads rewarded, 1 interstitial, other values native, each only while canLoadAds
 * holds.
 */
public final class AdLifecycleAction implements Function0 {

	public final AdManager adManager;
	public final int actionType;

	public AdLifecycleAction(AdManager adManager, int actionType) {
		this.actionType = actionType;
		this.adManager = adManager;
	}

	@Override
	public final Object invoke() {
		switch (actionType) {
		case 0: {
			AdManager manager = this.adManager;
			if (manager.canLoadAds()) {
				manager.adAttemptTracker.getClass();
				manager.loadRewardedAd(false);
			}
			return Unit.INSTANCE;
		}
		case 1: {
			AdManager manager = this.adManager;
			// Interstitials additionally need the attempt limiter's approval.
			if (manager.canLoadAds() && manager.adAttemptTracker.canAttempt()) {
				manager.loadInterstitialAd(false);
			}
			return Unit.INSTANCE;
		}
		default: {
			AdManager manager = this.adManager;
			if (manager.canLoadAds()) {
				manager.loadNative();
			}
			return Unit.INSTANCE;
		}
		}
	}

}
