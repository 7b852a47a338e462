/*
 * Declares a source of App Check tokens: it fetches a token as an asynchronous Task and adds or
 * removes listeners that are told when the token changes.
 */
package appcheck.interop;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import appcheck.AppCheckToken;

public interface AppCheckProvider {

  @NonNull
  public Task<AppCheckToken> getToken(boolean forceRefresh);

  public void addTokenListener(@NonNull AppCheckTokenListener listener);

  public void removeTokenListener(@NonNull AppCheckTokenListener listener);
}
