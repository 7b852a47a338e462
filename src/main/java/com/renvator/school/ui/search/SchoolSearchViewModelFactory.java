/*
 * Builds SchoolSearchViewModel for the dependency graph. get() pulls a SchoolRepository and a
 * CompareManager from the two providers on every call and passes them to the constructor, so each
 * call yields a new view model. create() only wraps the providers, and newInstance() constructs
 * directly from ready instances.
 */
package com.renvator.school.ui.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import com.renvator.school.data.repository.SchoolRepository;
import com.renvator.school.di.CompareManager;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class SchoolSearchViewModelFactory implements Factory<SchoolSearchViewModel> {
  public final Provider<SchoolRepository> repositoryProvider;

  /**
   * Named componentProvider but supplies the CompareManager argument.
   */
  public final Provider<CompareManager> componentProvider;

  public SchoolSearchViewModelFactory(Provider<SchoolRepository> repositoryProvider,
      Provider<CompareManager> componentProvider) {
    this.repositoryProvider = repositoryProvider;
    this.componentProvider = componentProvider;
  }

  @Override
  public SchoolSearchViewModel get() {
    return newInstance(repositoryProvider.get(), componentProvider.get());
  }

  public static SchoolSearchViewModelFactory create(Provider<SchoolRepository> repositoryProvider,
      Provider<CompareManager> componentProvider) {
    return new SchoolSearchViewModelFactory(repositoryProvider, componentProvider);
  }

  public static SchoolSearchViewModel newInstance(SchoolRepository repository,
      CompareManager component) {
    return new SchoolSearchViewModel(repository, component);
  }
}
