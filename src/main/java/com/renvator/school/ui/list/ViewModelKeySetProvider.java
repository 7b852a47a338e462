package com.renvator.school.ui.list;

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
    return provideEnabled();
  }

  public static ViewModelKeySetProvider create() {
    // Shared stateless instance, created when InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to the module so that the value is defined in one place.
   */
  public static boolean provideEnabled() {
    return SchoolListViewModelHiltModule.KeySetModule.isEnabled();
  }

  public static final class InstanceHolder {
    public static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();
  }
}
