package app.ads;

import android.app.Activity;
import android.content.Context;

import app.coroutines.Continuation;
import app.functional.SwitchFunction;
import app.functions.Function0;

/**
 * Common surface for an ad backend: consent, enablement, banner and native creation, lifecycle,
 * and waiting for initialization.
 */
public interface AdController {
   PrefsStore getConsentInfo();

   boolean isEnabled();

   boolean isLoaded();

   AdContainer createBanner(Context context, String adUnitId, int size);

   AdContainer createNativeAd(Context context, String adUnitId);

   void release();

   void setContainer(AdContainer container);

   void setPro(boolean pro);

   void setViewProvider(AdViewProvider adViewProvider);

   void showConsentForm(Activity activity, boolean force, Function0 onDismissed);

   void start();

   void stop();

   /**
    * The callback receives the consent outcome; force asks again even when consent was already
    * gathered.
    */
   void requestConsent(Activity activity, boolean force, SwitchFunction callback);

   /**
    * Suspends until initialization finishes or timeoutMs elapses, whichever comes first.
    */
   Object awaitInitialization(long timeoutMs, Continuation continuation);
}
