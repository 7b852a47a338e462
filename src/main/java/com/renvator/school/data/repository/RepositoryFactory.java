package com.renvator.school.data.repository;

import dagger.internal.ScopeMetadata;

@Ac.e
@ScopeMetadata
@Ac.x("javax.inject.Singleton")
public final class RepositoryFactory implements Ac.h<SchoolWikiRealRepository> {
    public static final class SingletonHolder {
        public static final RepositoryFactory instance = new RepositoryFactory();
    }

    public static RepositoryFactory getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Each call builds a new repository; this factory keeps no instance of its own.
     */
    public static SchoolWikiRealRepository newInstance() {
        return new SchoolWikiRealRepository();
    }

    @Override
    public SchoolWikiRealRepository get() {
        return newInstance();
    }
}
