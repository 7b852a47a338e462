/*
 * Forwards each StartupTask callback unchanged to one AnalyticsStartupTask, so this class adds no
 * behaviour of its own.
 */
package app.startup;

import android.content.Context;

import analytics.AnalyticsStartupTask;
import startup.StartupTask;

public class AnalyticsStartupDelegate implements StartupTask {

  /**
   * Created once per delegate; because it is public and final, callers can reach it but can never
   * replace it.
   */
  public final StartupTask delegate = new AnalyticsStartupTask();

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

  @Override
  public void onTrimMemory(int level) {
    delegate.onTrimMemory(level);
  }
}
