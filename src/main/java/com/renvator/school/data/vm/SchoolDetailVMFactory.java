package com.renvator.school.data.vm;

import Ac.e;
import Ac.t;
import Ac.w;
import Ac.x;

import androidx.lifecycle.SavedStateHandle;

import com.renvator.school.data.repository.SchoolRepository;
import com.renvator.school.di.CompareManager;

@e
@w
@x
public final class SchoolDetailVMFactory implements Ac.h<SchoolDetailVM> {
    public final t<SchoolRepository> repositoryProvider;
    public final t<SavedStateHandle> savedStateHandleProvider;
    public final t<CompareManager> useCaseProvider;

    public SchoolDetailVMFactory(t<SchoolRepository> repositoryProvider, t<SavedStateHandle> savedStateHandleProvider, t<CompareManager> useCaseProvider) {
        this.repositoryProvider = repositoryProvider;
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.useCaseProvider = useCaseProvider;
    }

    /**
     * Asks every provider afresh on each call, in constructor order: repository, saved state,
     * compare manager.
     */
    @Override
    public SchoolDetailVM get() {
        return newInstance(this.repositoryProvider.get(), this.savedStateHandleProvider.get(), this.useCaseProvider.get());
    }

    public static SchoolDetailVMFactory create(t<SchoolRepository> repositoryProvider, t<SavedStateHandle> savedStateHandleProvider, t<CompareManager> useCaseProvider) {
        return new SchoolDetailVMFactory(repositoryProvider, savedStateHandleProvider, useCaseProvider);
    }

    /**
     * Skips the providers entirely, so callers must hand in all three dependencies themselves.
     */
    public static SchoolDetailVM newInstance(SchoolRepository schoolRepository, SavedStateHandle savedStateHandle, CompareManager compareManager) {
        return new SchoolDetailVM(schoolRepository, savedStateHandle, compareManager);
    }
}
