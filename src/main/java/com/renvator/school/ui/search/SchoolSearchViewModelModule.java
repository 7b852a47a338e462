/*
 * Registers SchoolSearchViewModel with Hilt's view model lookup in two parts. The binds module,
 * installed in the view model component, puts the instance into the view model map under a lazy
 * class key. The provides module, installed in the activity-retained component, adds the same
 * class to the key set with the value true.
 */
package com.renvator.school.ui.search;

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

@OriginatingElement(topLevelClass = SchoolSearchViewModel.class)
public final class SchoolSearchViewModelModule {

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class SchoolSearchViewModelBindsModule {
    @IntoMap
    @LazyClassKey(SchoolSearchViewModel.class)
    @Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SchoolSearchViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class SchoolSearchViewModelKeyModule {
    @IntoMap
    @LazyClassKey(SchoolSearchViewModel.class)
    @Provides
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
