/*
 * Holds an intent action string, an extra key and the int 2 as a preselect value, all as public
 * interface constants marked KeepApi.
 */
package playservices.constants;

import androidx.annotation.NonNull;

import keep.KeepApi;

@KeepApi
public interface PlusExtrasConstants {
    @NonNull
    @KeepApi
    String ACTION_MANAGE_APPS = "com.google.android.gms.plus.action.MANAGE_APPS";
    @NonNull
    @KeepApi
    String EXTRA_PRESELECTED_FILTER = "com.google.android.gms.extras.PRESELECTED_FILTER";
    @KeepApi
    int PRESELECT_MODE = 2;
}
