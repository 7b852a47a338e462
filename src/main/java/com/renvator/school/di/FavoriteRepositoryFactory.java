package com.renvator.school.di;

import Ac.h;
import Ac.t;
import Ac.w;
import Ac.x;

import com.renvator.school.data.repository.FavoriteRepository;
import com.renvator.school.data.repository.SchoolCompareRealRepository;

@Ac.e
@w
@x("javax.inject.Singleton")
public final class FavoriteRepositoryFactory implements h<FavoriteRepository> {
    public final t<SchoolCompareRealRepository> repositoryProvider;

    public FavoriteRepositoryFactory(t<SchoolCompareRealRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public FavoriteRepository get() {
        return newInstance(this.repositoryProvider.get());
    }

    public static FavoriteRepositoryFactory create(t<SchoolCompareRealRepository> repositoryProvider) {
        return new FavoriteRepositoryFactory(repositoryProvider);
    }

    /**
     * Exposes the real compare repository, not the mock one, as FavoriteRepository through
     * SchoolRepositoryModule.bindRepository.
     */
    public static FavoriteRepository newInstance(SchoolCompareRealRepository schoolCompareRealRepository) {
        return Ac.s.f(SchoolRepositoryModule.INSTANCE.bindRepository(schoolCompareRealRepository));
    }
}
