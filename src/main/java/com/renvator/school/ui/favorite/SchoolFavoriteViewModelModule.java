package com.renvator.school.ui.favorite;

import dagger.multibindings.LazyClassKey;

import dagger.Module;
import dagger.Provides;

import dagger.hilt.InstallIn;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@lc.a_2(topLevelClass = SchoolFavoriteViewModel.class)
public final class SchoolFavoriteViewModelModule {

    /**
     * Registers SchoolFavoriteViewModel in the view-model key set; true is the only value this
     * binding ever yields.
     */
    @Module
    @InstallIn(Zb.b_2.class)
    public static final class FavoriteEnabledModule {
        @Cc.d
        @LazyClassKey(SchoolFavoriteViewModel.class)
        @Provides
        @HiltViewModelMap.KeySet
        public static boolean isEnabled() {
            return true;
        }
    }

    @Module
    @InstallIn(Zb.f.class)
    public static abstract class FavoriteViewModelBindings {
        @Cc.d
        @LazyClassKey(SchoolFavoriteViewModel.class)
        @Vb.a_2
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(SchoolFavoriteViewModel viewModel);
    }
}
