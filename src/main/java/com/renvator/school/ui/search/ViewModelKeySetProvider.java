/*
 * Factory yielding the key-set entry for SchoolSearchViewModel: get() and provideKeySetEnabled()
 * both delegate to SchoolSearchViewModelKeyModule.provide(), which returns true, and getInstance()
 * hands out one shared instance held in a lazily loaded nested holder class.
 */
package com.renvator.school.ui.search;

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
    return provideKeySetEnabled();
  }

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
