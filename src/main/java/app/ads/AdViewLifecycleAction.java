/*
 * Turns one AdView lifecycle call into a Function0. Type 0 resumes the view, 1 pauses it, and any
 * other value destroys it; each call returns Unit.
 */
package app.ads;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.google.android.gms.ads.AdView;

public final class AdViewLifecycleAction implements Function0 {

	public final AdView adView;
	public final int actionType;

	public AdViewLifecycleAction(AdView adView, int actionType) {
		this.actionType = actionType;
		this.adView = adView;
	}

	@Override
	public final Object invoke() {
		switch (actionType) {
			case 0:
				adView.resume();
				return Unit.INSTANCE;
			case 1:
				adView.pause();
				return Unit.INSTANCE;
			default:
				adView.destroy();
				return Unit.INSTANCE;
		}
	}

}
