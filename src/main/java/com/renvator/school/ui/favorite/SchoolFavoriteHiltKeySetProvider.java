package com.renvator.school.ui.favorite;

import Ac.e;
import Ac.h;
import Ac.w;

@e
@w("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@Ac.x
public final class SchoolFavoriteHiltKeySetProvider implements h<Boolean> {

    @Override
    public Boolean get() {
        return provideEnabled();
    }

    public static SchoolFavoriteHiltKeySetProvider create() {
        return SingletonHolder.INSTANCE;
    }

    public static final class SingletonHolder {
        public static final SchoolFavoriteHiltKeySetProvider INSTANCE = new SchoolFavoriteHiltKeySetProvider();
    }

    /**
     * Delegates to the module so the value is defined in only one place.
     */
    public static boolean provideEnabled() {
        return SchoolFavoriteViewModelModule.FavoriteEnabledModule.isEnabled();
    }
}
