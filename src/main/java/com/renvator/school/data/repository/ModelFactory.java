/*
 * Dagger factory for SchoolCompareRealRepository with no dependencies; each get() goes through
 * newInstance() and builds a new repository, while the factory is a single instance reached by
 * getInstance().
 */
package com.renvator.school.data.repository;

import dagger.internal.QualifierMetadata;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("javax.inject.Singleton")
public final class ModelFactory implements Factory<SchoolCompareRealRepository> {
    public static final class SingletonHolder {
        /**
         * Initialised lazily the first time SingletonHolder is accessed, once per class loader.
         */
        public static final ModelFactory instance = new ModelFactory();
    }

    public static ModelFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static SchoolCompareRealRepository newInstance() {
        return new SchoolCompareRealRepository();
    }

    @Override
    public SchoolCompareRealRepository get() {
        return newInstance();
    }
}
