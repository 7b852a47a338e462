/*
 * Dagger factory that supplies the Boolean key-set entry for SchoolFavoriteViewModel. Both get and
 * provideEnabled defer to FavoriteEnabledModule.isEnabled, so every call returns true.
 */
package com.renvator.school.ui.favorite;

import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@QualifierMetadata
public final class SchoolFavoriteHiltKeySetProvider implements Factory<Boolean> {

    @Override
    public Boolean get() {
        return provideEnabled();
    }

    /**
     * Always returns the one shared instance held in SingletonHolder, which is created when that
     * nested class is first used.
     */
    public static SchoolFavoriteHiltKeySetProvider create() {
        return SingletonHolder.INSTANCE;
    }

    public static final class SingletonHolder {
        public static final SchoolFavoriteHiltKeySetProvider INSTANCE = new SchoolFavoriteHiltKeySetProvider();
    }

    public static boolean provideEnabled() {
        return SchoolFavoriteViewModelModule.FavoriteEnabledModule.isEnabled();
    }
}
