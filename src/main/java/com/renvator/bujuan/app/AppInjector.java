package com.renvator.bujuan.app;

@Xb.e(mc.a_2.class)
@lc.a_2(topLevelClass = AppApplication.class)
@nc.e
public interface AppInjector {
  /**
   * The one injection method; it fills the application's injected members.
   */
  void inject(AppApplication application);
}
