/*
 * Single-method source of named strings, with a caller-supplied default.
 */
package app.preferences;

public interface StringProvider {
    String getString(String name, String defaultValue);
}
