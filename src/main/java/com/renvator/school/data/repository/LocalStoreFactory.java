package com.renvator.school.data.repository;

import dagger.internal.ScopeMetadata;

@Ac.e
@ScopeMetadata
@Ac.x("javax.inject.Singleton")
public final class LocalStoreFactory implements Ac.h<SchoolWikiMockRepository> {
    public static final class SingletonHolder {
        public static final LocalStoreFactory instance = new LocalStoreFactory();
    }

    public static LocalStoreFactory getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Each call builds a new mock wiki repository; this factory keeps no instance itself.
     */
    public static SchoolWikiMockRepository newInstance() {
        return new SchoolWikiMockRepository();
    }

    @Override
    public SchoolWikiMockRepository get() {
        return newInstance();
    }
}
