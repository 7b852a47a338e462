/*
 * Registers SchoolFavoriteViewModel with Hilt's view model support through two nested modules
 * keyed by the same class. FavoriteEnabledModule, in the activity-retained component, puts true
 * into the key-set map. FavoriteViewModelBindings, in the view model component, binds the injected
 * view model into the HiltViewModelMap.
 */
package com.renvator.school.ui.favorite;

import dagger.multibindings.IntoMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.Binds;
import dagger.multibindings.LazyClassKey;

import dagger.Module;
import dagger.Provides;

import dagger.hilt.InstallIn;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@OriginatingElement(topLevelClass = SchoolFavoriteViewModel.class)
public final class SchoolFavoriteViewModelModule {

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class FavoriteEnabledModule {
        /**
         * The value is a constant true. SchoolFavoriteHiltKeySetProvider calls this method
         * directly, so the entry it supplies is always true as well.
         */
        @IntoMap
        @LazyClassKey(SchoolFavoriteViewModel.class)
        @Provides
        @HiltViewModelMap.KeySet
        public static boolean isEnabled() {
            return true;
        }
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public static abstract class FavoriteViewModelBindings {
        @IntoMap
        @LazyClassKey(SchoolFavoriteViewModel.class)
        @Binds
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(SchoolFavoriteViewModel viewModel);
    }
}
