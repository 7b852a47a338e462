/*
 * Reads string settings by key with a fallback, and exposes a StringLookup.
 */
package app.preferences;

public interface SettingsSource {
    String getString(String key, String defaultValue);

    StringLookup getLookup();
}
