package app.ads;

/**
 * Empty type with no members.
 */
public final class AdsMarker {
}
