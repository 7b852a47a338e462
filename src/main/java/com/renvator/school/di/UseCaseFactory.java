package com.renvator.school.di;

import Ac.h;
import Ac.t;
import Ac.w;
import Ac.x;

import com.renvator.school.data.repository.FavoriteRepository;

@Ac.e
@w
@x("javax.inject.Singleton")
public final class UseCaseFactory implements h<CompareManager> {
    public final t<FavoriteRepository> favoritesProvider;

    public UseCaseFactory(t<FavoriteRepository> favoritesProvider) {
        this.favoritesProvider = favoritesProvider;
    }

    @Override
    public CompareManager get() {
        return newInstance(this.favoritesProvider.get());
    }

    public static UseCaseFactory create(t<FavoriteRepository> favoritesProvider) {
        return new UseCaseFactory(favoritesProvider);
    }

    /**
     * Each call wraps the given favorites repository in a new CompareManager; nothing is kept
     * here.
     */
    public static CompareManager newInstance(FavoriteRepository favoriteRepository) {
        return new CompareManager(favoriteRepository);
    }
}
