package com.renvator.school.ui.list;

import Cc.d;
import Cc.f;

import Vb.h;
import Vb.i;

import Xb.e;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Hilt modules that bind SchoolListViewModel into the ViewModel map and register its key.
 */
@lc.a_2(
    topLevelClass = SchoolListViewModel.class
)
public final class SchoolListViewModelHiltModule {
  @h
  @e(Zb.f.class)
  public abstract static class BindsModule {
    /**
     * Binds the ViewModel under its class key so the Hilt ViewModel map can supply it.
     */
    @d
    @f(SchoolListViewModel.class)
    @Vb.a_2
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SchoolListViewModel viewModel);
  }

  @h
  @e(Zb.b_2.class)
  public static final class KeySetModule {
    @d
    @f(SchoolListViewModel.class)
    @i
    @HiltViewModelMap.KeySet
    public static boolean isEnabled() {
      // The value is always true; registering the key is what matters, not the value.
      return true;
    }
  }
}
