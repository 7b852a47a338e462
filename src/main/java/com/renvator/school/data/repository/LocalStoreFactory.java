/*
 * Dagger factory for SchoolWikiMockRepository that needs no inputs; get() and newInstance() both
 * yield a freshly constructed repository each call, and getInstance() hands out one shared
 * factory.
 */
package com.renvator.school.data.repository;

import dagger.internal.QualifierMetadata;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("javax.inject.Singleton")
public final class LocalStoreFactory implements Factory<SchoolWikiMockRepository> {
    public static final class SingletonHolder {
        /**
         * Created on first access of SingletonHolder through JVM class initialisation, not when
         * LocalStoreFactory is loaded.
         */
        public static final LocalStoreFactory instance = new LocalStoreFactory();
    }

    public static LocalStoreFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static SchoolWikiMockRepository newInstance() {
        return new SchoolWikiMockRepository();
    }

    @Override
    public SchoolWikiMockRepository get() {
        return newInstance();
    }
}
