/*
 * Single-method string lookup by key, with a caller-supplied default.
 */
package app.preferences;

public interface StringLookup {
    String lookup(String key, String defaultValue);
}
