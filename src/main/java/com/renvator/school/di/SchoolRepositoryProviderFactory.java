package com.renvator.school.di;

import Ac.h;
import Ac.s;
import Ac.t;
import Ac.w;
import Ac.x;

import com.renvator.school.data.repository.SchoolRepository;
import com.renvator.school.data.repository.SchoolWikiRealRepository;

@Ac.e
@w
@x("javax.inject.Singleton")
public final class SchoolRepositoryProviderFactory implements h<SchoolRepository> {
    public final t<SchoolWikiRealRepository> apiProvider;

    public SchoolRepositoryProviderFactory(t<SchoolWikiRealRepository> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public SchoolRepository get() {
        return newInstance(this.apiProvider.get());
    }

    public static SchoolRepositoryProviderFactory create(t<SchoolWikiRealRepository> apiProvider) {
        return new SchoolRepositoryProviderFactory(apiProvider);
    }

    /**
     * SchoolRepository is served by the real wiki repository, not the mock one, via
     * DetailRepositoryModule.bindDetailRepository.
     */
    public static SchoolRepository newInstance(SchoolWikiRealRepository schoolWikiRealRepository) {
        return s.f(DetailRepositoryModule.INSTANCE.bindDetailRepository(schoolWikiRealRepository));
    }
}
