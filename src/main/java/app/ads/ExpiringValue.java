/*
 * Wraps a value with its creation time. isExpired turns true once more than 3000000 ms (50
 * minutes) have passed since then.
 */
package app.ads;

public final class ExpiringValue {
   public final Object value;
   public final long timestampMillis;

   public ExpiringValue(Object value) {
      this.value = value;
      this.timestampMillis = System.currentTimeMillis();
   }

   public final boolean isExpired() {
      return System.currentTimeMillis() - this.timestampMillis > 3000000L;
   }

}
