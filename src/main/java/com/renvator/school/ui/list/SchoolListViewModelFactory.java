package com.renvator.school.ui.list;

import Ac.e;
import Ac.h;
import Ac.t;
import Ac.w;
import Ac.x;

import androidx.lifecycle.SavedStateHandle;

import com.renvator.school.data.repository.SchoolRepository;
import com.renvator.school.di.CompareManager;

@e
@w
@x
public final class SchoolListViewModelFactory implements h<SchoolListViewModel> {
  /**
   * The three providers are resolved afresh on every get() call rather than cached here.
   */
  public final t<SavedStateHandle> savedStateHandleProvider;

  public final t<SchoolRepository> repositoryProvider;

  public final t<CompareManager> containerProvider;

  public SchoolListViewModelFactory(t<SavedStateHandle> savedStateHandleProvider,
      t<SchoolRepository> repositoryProvider,
      t<CompareManager> containerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.containerProvider = containerProvider;
  }

  @Override
  public SchoolListViewModel get() {
    // Each call builds a new SchoolListViewModel; sharing of its dependencies depends on the
    // providers.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), containerProvider.get());
  }

  public static SchoolListViewModelFactory create(t<SavedStateHandle> savedStateHandleProvider,
      t<SchoolRepository> repositoryProvider,
      t<CompareManager> containerProvider) {
    return new SchoolListViewModelFactory(savedStateHandleProvider, repositoryProvider, containerProvider);
  }

  /**
   * Creates the ViewModel from explicit dependencies without providers; the argument order follows
   * the SchoolListViewModel constructor.
   */
  public static SchoolListViewModel newInstance(SavedStateHandle savedStateHandle,
      SchoolRepository repository, CompareManager container) {
    return new SchoolListViewModel(savedStateHandle, repository, container);
  }
}
