/*
 * Dagger factory for the Boolean entry in Hilt's view model key set: get() boxes the value of
 * SchoolDetailViewModelModule.ProvideModule.provideEnabled(), which is always true, and one shared
 * factory instance serves all callers.
 */
package com.renvator.school.data.vm;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@QualifierMetadata
public final class KeySetEnabledFactory implements Factory<Boolean> {
    public static final class SingletonHolder {
        public static final KeySetEnabledFactory instance = new KeySetEnabledFactory();
    }

    public static KeySetEnabledFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static boolean newInstance() {
        // Delegates to the module method instead of repeating its constant, so a change to
        // provideEnabled carries through here.
        return SchoolDetailViewModelModule.ProvideModule.provideEnabled();
    }

    @Override
    public Boolean get() {
        return newInstance();
    }
}
