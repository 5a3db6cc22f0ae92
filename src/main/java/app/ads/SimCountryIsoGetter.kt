/*
 * Function object used by RegionResolver.readCountryIso to read the SIM country code from a
 * TelephonyManager.
 */
package app.ads

import android.telephony.TelephonyManager

object SimCountryIsoGetter : (TelephonyManager) -> String? by { it.simCountryIso }
