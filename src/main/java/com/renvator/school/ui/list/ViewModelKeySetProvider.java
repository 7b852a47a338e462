/*
 * Supplies the key-set Boolean for SchoolListViewModel. get calls provideEnabled, which delegates
 * to KeySetModule.isEnabled and so yields true.
 */
package com.renvator.school.ui.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@QualifierMetadata
public final class ViewModelKeySetProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static ViewModelKeySetProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideEnabled() {
    return SchoolListViewModelHiltModule.KeySetModule.isEnabled();
  }

  /**
   * INSTANCE is created when create first touches InstanceHolder. Every create call returns that
   * one stateless factory.
   */
  public static final class InstanceHolder {
    public static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();
  }
}
