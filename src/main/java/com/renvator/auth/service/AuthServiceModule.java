/*
 * Hilt module, installed in the singleton component, that supplies AuthServiceImpl wherever
 * SchoolAuthNavigator is injected.
 */
package com.renvator.auth.service;

import dagger.hilt.components.SingletonComponent;
import dagger.Binds;
import org.jetbrains.annotations.NotNull;

import dagger.Module;

import dagger.hilt.InstallIn;

import androidx.compose.runtime.internal.StabilityInferred;

import com.renvator.module_common.services.SchoolAuthNavigator;

@Module
@InstallIn(SingletonComponent.class)
@StabilityInferred(parameters = 1)
public abstract class AuthServiceModule {
    public static final int STABILITY_FLAGS = 0x0;

    /**
     * Dagger reads only the signature of this abstract method, so no body runs. impl must be a
     * subtype of SchoolAuthNavigator.
     */
    @Binds
    @NotNull
    public abstract SchoolAuthNavigator provideService(@NotNull AuthServiceImpl impl);
}
