/*
 * Two Hilt modules register SchoolDetailVM under the same lazy class key, SchoolDetailVM.class.
 * BindModule, in the view model component, puts the view model into Hilt's view model map as a
 * ViewModel. ProvideModule, in the activity-retained component, adds a true entry for that key to
 * the key set.
 */
package com.renvator.school.data.vm;

import dagger.multibindings.LazyClassKey;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.Provides;
import dagger.Module;
import dagger.Binds;
import dagger.multibindings.IntoMap;

import dagger.hilt.InstallIn;

import androidx.lifecycle.ViewModel;

@OriginatingElement(topLevelClass = SchoolDetailVM.class)
public final class SchoolDetailViewModelModule {

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindModule {
        /**
         * Never called: Dagger reads this abstract method only to expose the SchoolDetailVM
         * binding as a ViewModel map value.
         */
        @IntoMap
        @LazyClassKey(SchoolDetailVM.class)
        @Binds
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
        public abstract ViewModel bindViewModel(SchoolDetailVM schoolDetailVM);
    }

    // Registers the view model class in the key set of available view models.
    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class ProvideModule {
        @IntoMap
        @LazyClassKey(SchoolDetailVM.class)
        @Provides
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
        public static boolean provideEnabled() {
            return true;
        }
    }
}
