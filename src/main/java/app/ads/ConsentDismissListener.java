/*
 * Routes two consent events to a single callback: the consent form being dismissed and a consent
 * info update failing. Either event invokes the callback once.
 */
package app.ads;

import kotlin.jvm.functions.Function0;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener,
		ConsentInformation.OnConsentInfoUpdateFailureListener {

	/**
	 * Runs on each event with no arguments, so the FormError passed in is never inspected and
	 * callers cannot tell success from failure.
	 */
	public final Function0 callback;
	public final int actionType;

	public ConsentDismissListener(int actionType, Function0 callback) {
		this.actionType = actionType;
		this.callback = callback;
	}

	@Override
	public final void onConsentFormDismissed(FormError error) {
		// Both branches do the same thing.
		switch (actionType) {
			case 0:
				callback.invoke();
				return;
			default:
				callback.invoke();
				return;
		}
	}

	/**
	 * A failed consent update continues the ad startup the same way.
	 */
	@Override
	public final void onConsentInfoUpdateFailure(FormError error) {
		// Delegating here keeps the failure path identical to the dismissal path.
		onConsentFormDismissed(error);
	}

}
