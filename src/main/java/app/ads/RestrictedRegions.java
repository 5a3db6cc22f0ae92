/*
 * Exposes one static set of six lowercase two-letter country codes, built when the class loads.
 */
package app.ads;

import java.util.Set;

import kotlin.collections.ArraysKt;

public abstract class RestrictedRegions {
   public static final Set<String> COUNTRY_CODES = ArraysKt.toSet(new String[]{"ru", "by", "ir", "kp", "sy", "cu"});
}
