/*
 * Dagger factory that builds a SchoolDetailVM from three providers: a SchoolRepository, a
 * SavedStateHandle and a CompareManager. Each get() asks the providers for values in that order
 * and passes them to newInstance(), so every call makes a new view model, and whether its
 * dependencies are shared depends on how those providers were bound. create() and the constructor
 * only store the providers, and nothing is resolved before get().
 */
package com.renvator.school.data.vm;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import androidx.lifecycle.SavedStateHandle;

import com.renvator.school.data.repository.SchoolRepository;
import com.renvator.school.di.CompareManager;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class SchoolDetailVMFactory implements Factory<SchoolDetailVM> {
    public final Provider<SchoolRepository> repositoryProvider;
    public final Provider<SavedStateHandle> savedStateHandleProvider;
    public final Provider<CompareManager> useCaseProvider;

    public SchoolDetailVMFactory(Provider<SchoolRepository> repositoryProvider, Provider<SavedStateHandle> savedStateHandleProvider, Provider<CompareManager> useCaseProvider) {
        this.repositoryProvider = repositoryProvider;
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public SchoolDetailVM get() {
        // Resolving the providers here rather than in the constructor means a dependency that
        // fails to build throws at view model creation time.
        return newInstance(this.repositoryProvider.get(), this.savedStateHandleProvider.get(), this.useCaseProvider.get());
    }

    public static SchoolDetailVMFactory create(Provider<SchoolRepository> repositoryProvider, Provider<SavedStateHandle> savedStateHandleProvider, Provider<CompareManager> useCaseProvider) {
        return new SchoolDetailVMFactory(repositoryProvider, savedStateHandleProvider, useCaseProvider);
    }

    public static SchoolDetailVM newInstance(SchoolRepository schoolRepository, SavedStateHandle savedStateHandle, CompareManager compareManager) {
        return new SchoolDetailVM(schoolRepository, savedStateHandle, compareManager);
    }
}
