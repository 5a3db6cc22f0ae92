/*
 * Acts as a Function0 whose result depends on loaderType. Values 0 to 3 build a fresh Yandex
 * loader for interstitial, rewarded, native or app-open ads, tied to the manager's app context and
 * given a load listener, and return it. Higher values instead start a load on the manager when ads
 * are ready, and return Unit.
 */
package app.ads;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

public final class AdLoaderFactory implements Function0 {

	public final YandexAdManager manager;
	public final int loaderType;

	public AdLoaderFactory(YandexAdManager yandexAdManager, int loaderType) {
		this.loaderType = loaderType;
		this.manager = yandexAdManager;
	}

	@Override
	public final Object invoke() {
		switch (loaderType) {
			case 0: {
				InterstitialAdLoader loader = new InterstitialAdLoader(manager.getAppContext());
				loader.setAdLoadListener(manager.getInterstitialListener());
				return loader;
			}
			case 1: {
				RewardedAdLoader loader = new RewardedAdLoader(manager.getAppContext());
				loader.setAdLoadListener(manager.getRewardedListener());
				return loader;
			}
			case 2: {
				NativeAdLoader loader = new NativeAdLoader(manager.getAppContext());
				loader.setNativeAdLoadListener(manager.getNativeListener());
				return loader;
			}
			case 3: {
				AppOpenAdLoader loader = new AppOpenAdLoader(manager.getAppContext());
				// Unlike the other loaders, the app-open loader gets a listener newly built here
				// on each call rather than one taken from a manager getter.
				loader.setAdLoadListener(new AdLoadListener(manager, 0));
				return loader;
			}
			case 4: {
				// The interstitial load also waits on the session tracker, so ready ads alone are
				// not enough.
				if (manager.isAdsReady() && manager.getSessionTracker().canAttempt()) {
					manager.loadInterstitial(false);
				}
				return Unit.INSTANCE;
			}
			case 5: {
				if (manager.isAdsReady()) {
					manager.requestNativeAd();
				}
				return Unit.INSTANCE;
			}
			// Any type outside 0 to 5, negatives included, ends up here as a rewarded load.
			default: {
				if (manager.isAdsReady()) {
					manager.loadRewarded(false);
				}
				return Unit.INSTANCE;
			}
		}
	}

}
