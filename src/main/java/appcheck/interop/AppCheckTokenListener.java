/*
 * Callback that a provider invokes with the new App Check token when that token changes.
 */
package appcheck.interop;

import androidx.annotation.NonNull;

import appcheck.AppCheckToken;

public interface AppCheckTokenListener {

  public void onTokenChanged(@NonNull AppCheckToken tokenResult);
}
