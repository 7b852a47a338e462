/*
 * Registers SchoolListViewModel with Hilt through two nested modules keyed by its class.
 * BindsModule, installed in the ViewModel component, binds the view model into the Hilt ViewModel
 * map. KeySetModule, installed in the activity-retained component, adds an entry under the same
 * class key to the key set.
 */
package com.renvator.school.ui.list;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.Module;
import dagger.Provides;

import dagger.hilt.InstallIn;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Hilt modules that bind SchoolListViewModel into the ViewModel map and register its key.
 */
@OriginatingElement(
    topLevelClass = SchoolListViewModel.class
)
public final class SchoolListViewModelHiltModule {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @IntoMap
    @LazyClassKey(SchoolListViewModel.class)
    @Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SchoolListViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeySetModule {
    @IntoMap
    @LazyClassKey(SchoolListViewModel.class)
    @Provides
    @HiltViewModelMap.KeySet
    public static boolean isEnabled() {
      // Returning true marks the key as present; ViewModelKeySetProvider reaches this method
      // through provideEnabled.
      return true;
    }
  }
}
