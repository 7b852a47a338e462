package com.renvator.school.ui.compare;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt's view-model module of SchoolCompareViewModel (what Hilt would generate): binds it into the
 * HiltViewModelMap and lists its class in that map's key set.
 */
@OriginatingElement(topLevelClass = SchoolCompareViewModel.class)
public final class SchoolCompareViewModelModule {
  /**
   * Fully qualified name of the view model class, the key of both maps.
   */
  public static String keyName = "com.renvator.school.ui.compare.SchoolCompareViewModel";

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(SchoolCompareViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bind(SchoolCompareViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(SchoolCompareViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
