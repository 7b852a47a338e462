/*
 * Dagger factory for SchoolRepository: each get() fetches a SchoolWikiRealRepository from its
 * provider and converts it through DetailRepositoryModule.INSTANCE.bindDetailRepository(),
 * returning what that method gives. The provider is stored at construction and queried only when
 * get() runs.
 */
package com.renvator.school.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import com.renvator.school.data.repository.SchoolRepository;
import com.renvator.school.data.repository.SchoolWikiRealRepository;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("javax.inject.Singleton")
public final class SchoolRepositoryProviderFactory implements Factory<SchoolRepository> {
    public final Provider<SchoolWikiRealRepository> apiProvider;

    public SchoolRepositoryProviderFactory(Provider<SchoolWikiRealRepository> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public SchoolRepository get() {
        return newInstance(this.apiProvider.get());
    }

    public static SchoolRepositoryProviderFactory create(Provider<SchoolWikiRealRepository> apiProvider) {
        return new SchoolRepositoryProviderFactory(apiProvider);
    }

    public static SchoolRepository newInstance(SchoolWikiRealRepository schoolWikiRealRepository) {
        // A null from bindDetailRepository makes checkNotNullFromProvides throw
        // NullPointerException here instead of returning null.
        return Preconditions.checkNotNullFromProvides(DetailRepositoryModule.INSTANCE.bindDetailRepository(schoolWikiRealRepository));
    }
}
