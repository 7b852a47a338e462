/*
 * Dagger factory that builds a new CompareManager around a FavoriteRepository taken from its
 * provider on each get(); create() and the constructor only store that provider, so the repository
 * is looked up at call time.
 */
package com.renvator.school.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import com.renvator.school.data.repository.FavoriteRepository;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("javax.inject.Singleton")
public final class UseCaseFactory implements Factory<CompareManager> {
    public final Provider<FavoriteRepository> favoritesProvider;

    public UseCaseFactory(Provider<FavoriteRepository> favoritesProvider) {
        this.favoritesProvider = favoritesProvider;
    }

    @Override
    public CompareManager get() {
        return newInstance(this.favoritesProvider.get());
    }

    public static UseCaseFactory create(Provider<FavoriteRepository> favoritesProvider) {
        return new UseCaseFactory(favoritesProvider);
    }

    public static CompareManager newInstance(FavoriteRepository favoriteRepository) {
        // No null check is needed here, unlike the module-backed factories, because a constructor
        // call cannot yield null.
        return new CompareManager(favoriteRepository);
    }
}
