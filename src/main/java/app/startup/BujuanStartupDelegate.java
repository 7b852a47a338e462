/*
 * Forwards each StartupTask callback unchanged to one AppInitializer, so all priority and
 * lifecycle handling comes from that object.
 */
package app.startup;

import android.content.Context;

import com.renvator.bujuan.app.AppInitializer;

import startup.StartupTask;

public class BujuanStartupDelegate implements StartupTask {

  public final StartupTask delegate = new AppInitializer();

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
    // Returned as is, so this wrapper reports the same priority as the wrapped initializer.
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
