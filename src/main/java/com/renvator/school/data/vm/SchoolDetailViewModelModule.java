package com.renvator.school.data.vm;

import Cc.d;

import Xb.e;

import androidx.lifecycle.ViewModel;

@lc.a_2(topLevelClass = SchoolDetailVM.class)
public final class SchoolDetailViewModelModule {

    /**
     * Binds the view model into the view model map under its class key, so the activity factory
     * can build it.
     */
    @Vb.h
    @e(Zb.f.class)
    public abstract static class BindModule {
        @d
        @Cc.f(SchoolDetailVM.class)
        @Vb.a_2
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
        public abstract ViewModel bindViewModel(SchoolDetailVM schoolDetailVM);
    }

    // Registers the view model class in the key set of available view models.
    @Vb.h
    @e(Zb.b_2.class)
    public static final class ProvideModule {
        @d
        @Cc.f(SchoolDetailVM.class)
        @Vb.i
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
        public static boolean provideEnabled() {
            return true;
        }
    }
}
