package app.ads;

import kotlin.jvm.functions.Function0;
import app.session.DispatchingCallable;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Runs the callback when the consent form is dismissed, ignoring any form error.
 */
public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {

	public final Function0 callback;
	public final int actionType;

	public ConsentDismissListener(int actionType, Function0 callback) {
		this.actionType = actionType;
		this.callback = callback;
	}

	@Override
	public final void onConsentFormDismissed(FormError error) {
		// Both branches do the same thing; the callback must be a DispatchingCallable or the cast
		// fails.
		switch (actionType) {
			case 0:
				((DispatchingCallable) callback).invoke();
				return;
			default:
				((DispatchingCallable) callback).invoke();
				return;
		}
	}

}
