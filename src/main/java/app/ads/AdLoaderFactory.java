package app.ads;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

/**
 * actionType picks the job: 0 to 3 build a loader wired to the manager's matching listener, 4 to 6
 * trigger loads.
 */
public final class AdLoaderFactory implements Function0 {

	public final YandexAdManager manager;
	public final int loaderType;

	public AdLoaderFactory(YandexAdManager yandexAdManager, int loaderType) {
		this.loaderType = loaderType;
		this.manager = yandexAdManager;
	}

	@Override
	public final Object invoke() {
		// Loaders bind to the manager's context, and each gets its listener before being returned.
		switch (loaderType) {
			case 0: {
				YandexAdManager adManager = manager;
				InterstitialAdLoader loader = new InterstitialAdLoader(adManager.getAppContext());
				loader.setAdLoadListener(adManager.getInterstitialListener());
				return loader;
			}
			case 1: {
				YandexAdManager adManager = manager;
				RewardedAdLoader loader = new RewardedAdLoader(adManager.getAppContext());
				loader.setAdLoadListener(adManager.getRewardedListener());
				return loader;
			}
			case 2: {
				YandexAdManager adManager = manager;
				NativeAdLoader loader = new NativeAdLoader(adManager.getAppContext());
				loader.setNativeAdLoadListener(adManager.getNativeListener());
				return loader;
			}
			case 3: {
				YandexAdManager adManager = manager;
				AppOpenAdLoader loader = new AppOpenAdLoader(adManager.getAppContext());
				loader.setAdLoadListener(new AdLoadListener(adManager, 0));
				return loader;
			}
			case 4: {
				YandexAdManager adManager = manager;
				// Interstitial loading also needs the attempt limiter's approval; native and
				// rewarded checks only canLoadAds.
				if (adManager.isAdsReady() && adManager.getSessionTracker().canAttempt()) {
					adManager.loadInterstitial(false);
				}
				return Unit.INSTANCE;
			}
			case 5: {
				YandexAdManager adManager = manager;
				if (adManager.isAdsReady()) {
					adManager.requestNativeAd();
				}
				return Unit.INSTANCE;
			}
			default: {
				YandexAdManager adManager = manager;
				if (adManager.isAdsReady()) {
					adManager.getSessionTracker().getClass();
					adManager.loadRewarded(false);
				}
				return Unit.INSTANCE;
			}
		}
	}

}
