/*
 * Function object used by RegionResolver.readCountryIso to read the network country code from a
 * TelephonyManager.
 */
package app.ads

import android.telephony.TelephonyManager

object NetworkCountryIsoGetter : (TelephonyManager) -> String? by { it.networkCountryIso }
