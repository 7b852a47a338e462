/*
 * Dagger factory for SchoolCompareMockRepository with no dependencies: get() delegates to
 * newInstance(), which constructs a new repository each time, and the factory itself is one shared
 * instance held in a nested class.
 */
package com.renvator.school.data.repository;

import dagger.internal.QualifierMetadata;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("javax.inject.Singleton")
public final class DataSourceFactory implements Factory<SchoolCompareMockRepository> {
    public static final class SingletonHolder {
        /**
         * Built when SingletonHolder is first touched, so the JVM's class initialisation creates
         * it once and only on demand.
         */
        public static final DataSourceFactory instance = new DataSourceFactory();
    }

    public static DataSourceFactory getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Returns a new object on every call; any reuse has to come from the component that caches it.
     */
    public static SchoolCompareMockRepository newInstance() {
        return new SchoolCompareMockRepository();
    }

    @Override
    public SchoolCompareMockRepository get() {
        return newInstance();
    }
}
