/*
 * Dagger factory for FavoriteRepository: each get() takes a SchoolCompareRealRepository from its
 * provider and passes it through SchoolRepositoryModule.INSTANCE.bindRepository(), and that result
 * is the FavoriteRepository returned. create() and the constructor only keep the provider.
 */
package com.renvator.school.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import com.renvator.school.data.repository.FavoriteRepository;
import com.renvator.school.data.repository.SchoolCompareRealRepository;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("javax.inject.Singleton")
public final class FavoriteRepositoryFactory implements Factory<FavoriteRepository> {
    public final Provider<SchoolCompareRealRepository> repositoryProvider;

    public FavoriteRepositoryFactory(Provider<SchoolCompareRealRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public FavoriteRepository get() {
        return newInstance(this.repositoryProvider.get());
    }

    public static FavoriteRepositoryFactory create(Provider<SchoolCompareRealRepository> repositoryProvider) {
        return new FavoriteRepositoryFactory(repositoryProvider);
    }

    public static FavoriteRepository newInstance(SchoolCompareRealRepository schoolCompareRealRepository) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null,
        // so a null never reaches an injection site.
        return Preconditions.checkNotNullFromProvides(SchoolRepositoryModule.INSTANCE.bindRepository(schoolCompareRealRepository));
    }
}
