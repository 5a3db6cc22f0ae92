/*
 * Pairs a value with the wall-clock milliseconds at which it was created.
 */
package app.ads;

public final class TimedValue {
   public final Object value;
   public final long timestampMillis;

   public TimedValue(Object value) {
      this.value = value;
      this.timestampMillis = System.currentTimeMillis();
   }
}
