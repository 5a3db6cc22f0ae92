package app.ads;

import com.google.android.gms.ads.AgeRestrictedTreatment;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

/**
 * Applies the age treatment to every later ad request.
 */
public final class AdRequestConfigurator {
   /**
    * Each call installs a fresh configuration, so any other request settings made earlier go back
    * to their defaults.
    */
   public final void setAgeRestrictedTreatment(AgeRestrictedTreatment treatment) {
      MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setAgeRestrictedTreatment(treatment).build());
   }
}
