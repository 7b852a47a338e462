/*
 * Forwards each StartupTask callback unchanged to one CrashStartupTask created with the delegate;
 * nothing is cached or filtered here.
 */
package app.startup;

import android.content.Context;

import startup.StartupTask;
import app.login.CrashStartupTask;

public class CrashStartupDelegate implements StartupTask {

  public final StartupTask delegate = new CrashStartupTask();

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
    delegate.onLowMemory();
  }

  /**
   * The trim level is passed through without any check on its range.
   */
  @Override
  public void onTrimMemory(int level) {
    delegate.onTrimMemory(level);
  }
}
