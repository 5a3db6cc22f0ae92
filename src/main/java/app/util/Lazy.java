/*
 * Declares a single getValue accessor, which InitializedLazy implements.
 */
package app.util;

public interface Lazy {
    Object getValue();
}
