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
			AdMobAdManager manager = this.adManager;
			if (manager.isAdsReady()) {
				manager.getSessionTracker().getClass();
				manager.loadRewarded(false);
			}
			return Unit.INSTANCE;
		}
		case 1: {
			AdMobAdManager manager = this.adManager;
			// Interstitials additionally need the attempt limiter's approval.
			if (manager.isAdsReady() && manager.getSessionTracker().canAttempt()) {
				manager.loadInterstitial(false);
			}
			return Unit.INSTANCE;
		}
		default: {
			AdMobAdManager manager = this.adManager;
			if (manager.isAdsReady()) {
				manager.loadNative();
			}
			return Unit.INSTANCE;
		}
		}
	}

}
