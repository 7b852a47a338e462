package com.renvator.school.ui.search;

import Ac.e;
import Ac.h;
import Ac.w;
import Ac.x;

@e
@w("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@x
public final class ViewModelKeySetProvider implements h<Boolean> {
  @Override
  public Boolean get() {
    return provideKeySetEnabled();
  }

  /**
   * The JVM initializes InstanceHolder on first access, so INSTANCE is created once, lazily,
   * without locking.
   */
  public static ViewModelKeySetProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideKeySetEnabled() {
    return SchoolSearchViewModelModule.SchoolSearchViewModelKeyModule.provide();
  }

  public static final class InstanceHolder {
    public static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();
  }
}
