/*
 * Abstract settings store with one shared instance per package name, created as
 * PackageSettingsImpl on the first request and reused after that; subclasses supply the loading,
 * writing and listener hooks.
 */
package app.preferences;

import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import settings.SettingsListener;
import settings.SettingsProvider;

import storage.PackageSettingsImpl;

/** Settings instances, cached per package name. */
@Deprecated
public abstract class PackageSettings implements SettingsProvider {

    public static final Map<String, PackageSettings> INSTANCES = new HashMap<>();
    public static final Object LOCK = new Object();

    public static PackageSettings getInstance(Context context) {
        // Prefers the application context for the cached instance, and falls back to the given
        // context when that is null.
        Context res = context.getApplicationContext();
        if (res != null) {
            context = res;
        }
        return PackageSettings.forPackage(context, context.getPackageName());
    }

    public static PackageSettings forPackage(Context context, String packageName) {
        PackageSettings settings;
        // Lookup and insert share one lock, so two threads cannot create separate instances for
        // one package. Later callers get the first instance, which was built with the first
        // caller's context.
        synchronized (LOCK) {
            PackageSettings cached = INSTANCES.get(packageName);
            settings = cached;
            if (cached == null) {
                settings = new PackageSettingsImpl(context, packageName);
                INSTANCES.put(packageName, settings);
            }
        }
        return settings;
    }

    public abstract void load(InputStream input);

    public abstract void setLoader(InputStreamLoader loader);

    public abstract void putString(String key, String value);

    public abstract void setListener(SettingsListener listener);
}
