package com.renvator.school.data.vm;

import Ac.e;
import Ac.w;
import Ac.x;

@e
@w("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@x
public final class KeySetEnabledFactory implements Ac.h<Boolean> {
    public static final class SingletonHolder {
        public static final KeySetEnabledFactory instance = new KeySetEnabledFactory();
    }

    public static KeySetEnabledFactory getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Always true, because provideEnabled returns a constant; no per-call state is kept.
     */
    public static boolean newInstance() {
        return SchoolDetailViewModelModule.ProvideModule.provideEnabled();
    }

    @Override
    public Boolean get() {
        return newInstance();
    }
}
