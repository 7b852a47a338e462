/*
 * Forwards each StartupTask callback unchanged to one ImageCacheStartupTask, keeping that task
 * behind the shared startup interface.
 */
package app.startup;

import android.content.Context;

import startup.StartupTask;
import app.search.ImageCacheStartupTask;

public class ImageCacheStartupDelegate implements StartupTask {

  public final StartupTask delegate = new ImageCacheStartupTask();

  @Override
  public void onCreate(Context context) {
    delegate.onCreate(context);
  }

  @Override
  public void onAttach() {
    delegate.onAttach();
  }

  @Override
  public int getPriority() {
    return delegate.getPriority();
  }

  @Override
  public void onLowMemory() {
    // Low-memory notices reach the wrapped task only through this call, since the wrapper holds
    // nothing else to release.
    delegate.onLowMemory();
  }

  @Override
  public void onTrimMemory(int level) {
    delegate.onTrimMemory(level);
  }

}
