package com.renvator.school.ui.search;

import Ac.e;
import Ac.h;
import Ac.t;
import Ac.w;
import Ac.x;

import com.renvator.school.data.repository.SchoolRepository;
import com.renvator.school.di.CompareManager;

@e
@w
@x
public final class SchoolSearchViewModelFactory implements h<SchoolSearchViewModel> {
  public final t<SchoolRepository> repositoryProvider;

  public final t<CompareManager> componentProvider;

  public SchoolSearchViewModelFactory(t<SchoolRepository> repositoryProvider,
      t<CompareManager> componentProvider) {
    this.repositoryProvider = repositoryProvider;
    this.componentProvider = componentProvider;
  }

  /**
   * Asks both providers on every call and returns a new SchoolSearchViewModel; nothing is cached
   * here.
   */
  @Override
  public SchoolSearchViewModel get() {
    return newInstance(repositoryProvider.get(), componentProvider.get());
  }

  public static SchoolSearchViewModelFactory create(t<SchoolRepository> repositoryProvider,
      t<CompareManager> componentProvider) {
    return new SchoolSearchViewModelFactory(repositoryProvider, componentProvider);
  }

  /**
   * Skips the providers entirely; callers supply both instances themselves.
   */
  public static SchoolSearchViewModel newInstance(SchoolRepository repository,
      CompareManager component) {
    return new SchoolSearchViewModel(repository, component);
  }
}
