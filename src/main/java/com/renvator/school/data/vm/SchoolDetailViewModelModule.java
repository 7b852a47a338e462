package com.renvator.school.data.vm;

import dagger.multibindings.IntoMap;

import dagger.hilt.InstallIn;

import androidx.lifecycle.ViewModel;

@lc.a_2(topLevelClass = SchoolDetailVM.class)
public final class SchoolDetailViewModelModule {

    /**
     * Binds the view model into the view model map under its class key, so the activity factory
     * can build it.
     */
    @Vb.h
    @InstallIn(Zb.f.class)
    public abstract static class BindModule {
        @IntoMap
        @Cc.f(SchoolDetailVM.class)
        @Vb.a_2
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
        public abstract ViewModel bindViewModel(SchoolDetailVM schoolDetailVM);
    }

    // Registers the view model class in the key set of available view models.
    @Vb.h
    @InstallIn(Zb.b_2.class)
    public static final class ProvideModule {
        @IntoMap
        @Cc.f(SchoolDetailVM.class)
        @Vb.i
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
        public static boolean provideEnabled() {
            return true;
        }
    }
}
