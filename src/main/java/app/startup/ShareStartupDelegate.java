/*
 * Forwards each StartupTask callback unchanged to one ShareModuleInitializer, so the share module
 * is started through the common startup interface.
 */
package app.startup;

import android.content.Context;

import com.talvirel.module_share.app.ShareModuleInitializer;

import startup.StartupTask;

/**
 * 分享模块启动类
 */
public class ShareStartupDelegate implements StartupTask {

  /**
   * Built when the delegate is constructed, so the initializer already exists before onCreate can
   * be called.
   */
  public final StartupTask delegate = new ShareModuleInitializer();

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
