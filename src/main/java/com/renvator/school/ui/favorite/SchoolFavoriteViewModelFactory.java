package com.renvator.school.ui.favorite;

import Ac.e;
import Ac.h;
import Ac.t;
import Ac.w;

import com.renvator.school.data.repository.SchoolRepository;
import com.renvator.school.di.CompareManager;

@e
@w
@Ac.x
public final class SchoolFavoriteViewModelFactory implements h<SchoolFavoriteViewModel> {

    public final t<SchoolRepository> repositoryProvider;
    /**
     * Despite the name, this supplies the CompareManager passed as the view model's second
     * argument.
     */
    public final t<CompareManager> settingsProvider;

    public SchoolFavoriteViewModelFactory(t<SchoolRepository> repositoryProvider, t<CompareManager> settingsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public SchoolFavoriteViewModel get() {
        return newInstance(repositoryProvider.get(), settingsProvider.get());
    }

    public static SchoolFavoriteViewModelFactory create(t<SchoolRepository> repositoryProvider, t<CompareManager> settingsProvider) {
        return new SchoolFavoriteViewModelFactory(repositoryProvider, settingsProvider);
    }

    /**
     * Argument order must match the SchoolFavoriteViewModel constructor: repository first,
     * CompareManager second.
     */
    public static SchoolFavoriteViewModel newInstance(SchoolRepository repository, CompareManager settings) {
        return new SchoolFavoriteViewModel(repository, settings);
    }
}
