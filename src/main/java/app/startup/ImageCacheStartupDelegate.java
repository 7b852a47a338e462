package app.startup;

import android.content.Context;

import lifecycle.StartupTask;
import app.search.ImageCacheStartupTask;

/**
 * Passes each StartupTask call straight through to one ImageCacheStartupTask created per instance,
 * so its priority is reported.
 */
public class ImageCacheStartupDelegate implements StartupTask {

  public final StartupTask delegate = new ImageCacheStartupTask();

  @Override
  public void start() {
    delegate.start();
  }

  @Override
  public void attach(Context base) {
    delegate.attach(base);
  }

  @Override
  public int getPriority() {
    return delegate.getPriority();
  }

  @Override
  public void onLowMemory() {
    delegate.onLowMemory();
  }

  @Override
  public void onTrimMemory(int level) {
    delegate.onTrimMemory(level);
  }

}
