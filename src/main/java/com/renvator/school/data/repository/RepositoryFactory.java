/*
 * Dagger factory for SchoolWikiRealRepository taking no dependencies; get() forwards to
 * newInstance(), which constructs a new repository per call, and getInstance() returns one shared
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
public final class RepositoryFactory implements Factory<SchoolWikiRealRepository> {
    public static final class SingletonHolder {
        /**
         * Created lazily when SingletonHolder is first used, by the JVM's one-time class
         * initialisation.
         */
        public static final RepositoryFactory instance = new RepositoryFactory();
    }

    public static RepositoryFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static SchoolWikiRealRepository newInstance() {
        return new SchoolWikiRealRepository();
    }

    @Override
    public SchoolWikiRealRepository get() {
        return newInstance();
    }
}
