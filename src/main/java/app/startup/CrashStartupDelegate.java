package app.startup;

import android.content.Context;

import lifecycle.StartupTask;
import app.login.CrashStartupTask;

/**
 * Passes each StartupTask call straight to a single CrashStartupTask built with this object; it
 * adds no behavior.
 */
public class CrashStartupDelegate implements StartupTask {

  public final StartupTask delegate = new CrashStartupTask();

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
