/*
 * Forwards each StartupTask callback unchanged to one StatsStartupTask, and every method is a
 * single call with the same arguments.
 */
package app.startup;

import android.content.Context;

import startup.StartupTask;
import stats.StatsStartupTask;

public class StatsStartupDelegate implements StartupTask {

  public final StartupTask delegate = new StatsStartupTask();

  /**
   * The context is handed on without a null check, so any rules about it belong to the wrapped
   * task.
   */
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
