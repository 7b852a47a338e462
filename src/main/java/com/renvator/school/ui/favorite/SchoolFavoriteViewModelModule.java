package com.renvator.school.ui.favorite;

import Cc.f;

import Vb.h;
import Vb.i;

import Xb.e;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@lc.a_2(topLevelClass = SchoolFavoriteViewModel.class)
public final class SchoolFavoriteViewModelModule {

    /**
     * Registers SchoolFavoriteViewModel in the view-model key set; true is the only value this
     * binding ever yields.
     */
    @h
    @e(Zb.b_2.class)
    public static final class FavoriteEnabledModule {
        @Cc.d
        @f(SchoolFavoriteViewModel.class)
        @i
        @HiltViewModelMap.KeySet
        public static boolean isEnabled() {
            return true;
        }
    }

    @h
    @e(Zb.f.class)
    public static abstract class FavoriteViewModelBindings {
        @Cc.d
        @f(SchoolFavoriteViewModel.class)
        @Vb.a_2
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(SchoolFavoriteViewModel viewModel);
    }
}
