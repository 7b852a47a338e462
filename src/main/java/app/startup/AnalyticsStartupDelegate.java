package app.startup;

import android.content.Context;

import analytics.AnalyticsStartupTask;
import lifecycle.StartupTask;

/**
 * Every StartupTask call, getPriority included, goes unchanged to one AnalyticsStartupTask created
 * when this object is constructed.
 */
public class AnalyticsStartupDelegate implements StartupTask {

  public final StartupTask delegate = new AnalyticsStartupTask();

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
