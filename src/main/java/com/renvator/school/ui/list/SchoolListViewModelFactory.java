/*
 * Builds SchoolListViewModel from three providers. get asks every provider for a value on each
 * call and passes the values to newInstance, so each call yields a new view model. create only
 * wraps the providers. newInstance lets a caller that already holds the dependencies construct the
 * view model directly.
 */
package com.renvator.school.ui.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import androidx.lifecycle.SavedStateHandle;

import com.renvator.school.data.repository.SchoolRepository;
import com.renvator.school.di.CompareManager;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class SchoolListViewModelFactory implements Factory<SchoolListViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public final Provider<SchoolRepository> repositoryProvider;

  public final Provider<CompareManager> containerProvider;

  public SchoolListViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SchoolRepository> repositoryProvider,
      Provider<CompareManager> containerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.containerProvider = containerProvider;
  }

  @Override
  public SchoolListViewModel get() {
    // The argument order must match SchoolListViewModel's constructor: saved state handle, then
    // repository, then CompareManager.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), containerProvider.get());
  }

  public static SchoolListViewModelFactory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SchoolRepository> repositoryProvider,
      Provider<CompareManager> containerProvider) {
    return new SchoolListViewModelFactory(savedStateHandleProvider, repositoryProvider, containerProvider);
  }

  /**
   * Static, so the view model can be built without creating a factory instance.
   */
  public static SchoolListViewModel newInstance(SavedStateHandle savedStateHandle,
      SchoolRepository repository, CompareManager container) {
    return new SchoolListViewModel(savedStateHandle, repository, container);
  }
}
