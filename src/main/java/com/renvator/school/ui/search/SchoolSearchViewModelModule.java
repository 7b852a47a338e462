package com.renvator.school.ui.search;

import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.Module;
import dagger.Provides;

import dagger.hilt.InstallIn;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Binds SchoolSearchViewModel into the HiltViewModelMap and lists its class in that map's key set.
 */
@lc.a_2(topLevelClass = SchoolSearchViewModel.class)
public final class SchoolSearchViewModelModule {

  @Module
  @InstallIn(Zb.f.class)
  public abstract static class SchoolSearchViewModelBindsModule {
    @IntoMap
    @LazyClassKey(SchoolSearchViewModel.class)
    @Vb.a_2
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SchoolSearchViewModel viewModel);
  }

  @Module
  @InstallIn(Zb.b_2.class)
  public static final class SchoolSearchViewModelKeyModule {
    @IntoMap
    @LazyClassKey(SchoolSearchViewModel.class)
    @Provides
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker and is always true; the class key identifies the view model.
      return true;
    }
  }
}
