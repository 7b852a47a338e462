/*
 * Dagger factory that builds a SchoolFavoriteViewModel from a SchoolRepository and a
 * CompareManager. It stores two providers. On each get it asks both for a value and passes them to
 * the view model's constructor through newInstance.
 */
package com.renvator.school.ui.favorite;

import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;

import com.renvator.school.data.repository.SchoolRepository;
import com.renvator.school.di.CompareManager;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class SchoolFavoriteViewModelFactory implements Factory<SchoolFavoriteViewModel> {

    public final Provider<SchoolRepository> repositoryProvider;
    /**
     * Supplies the CompareManager that becomes the view model's second constructor argument.
     */
    public final Provider<CompareManager> settingsProvider;

    public SchoolFavoriteViewModelFactory(Provider<SchoolRepository> repositoryProvider, Provider<CompareManager> settingsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public SchoolFavoriteViewModel get() {
        // Builds a new view model on every call. Whether the providers hand back shared or fresh
        // dependencies depends on their own bindings.
        return newInstance(repositoryProvider.get(), settingsProvider.get());
    }

    public static SchoolFavoriteViewModelFactory create(Provider<SchoolRepository> repositoryProvider, Provider<CompareManager> settingsProvider) {
        return new SchoolFavoriteViewModelFactory(repositoryProvider, settingsProvider);
    }

    /**
     * Static, so code that already holds both dependencies can build the view model without a
     * factory instance.
     */
    public static SchoolFavoriteViewModel newInstance(SchoolRepository repository, CompareManager settings) {
        return new SchoolFavoriteViewModel(repository, settings);
    }
}
