package com.renvator.school.ui.search;

import Cc.d;
import Cc.f;

import Vb.h;
import Vb.i;

import Xb.e;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Binds SchoolSearchViewModel into the HiltViewModelMap and lists its class in that map's key set.
 */
@lc.a_2(topLevelClass = SchoolSearchViewModel.class)
public final class SchoolSearchViewModelModule {

  @h
  @e(Zb.f.class)
  public abstract static class SchoolSearchViewModelBindsModule {
    @d
    @f(SchoolSearchViewModel.class)
    @Vb.a_2
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SchoolSearchViewModel viewModel);
  }

  @h
  @e(Zb.b_2.class)
  public static final class SchoolSearchViewModelKeyModule {
    @d
    @f(SchoolSearchViewModel.class)
    @i
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker and is always true; the class key identifies the view model.
      return true;
    }
  }
}
