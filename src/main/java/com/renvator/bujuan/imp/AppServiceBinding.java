/*
 * Hilt module, installed in the singleton component, that makes Dagger supply an AppServiceImp
 * wherever an AppNavigator is injected.
 */
package com.renvator.bujuan.imp;

import org.jetbrains.annotations.NotNull;

import dagger.Binds;
import dagger.Module;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import androidx.compose.runtime.internal.StabilityInferred;

import com.renvator.module_common.services.AppNavigator;

@Module
@InstallIn(SingletonComponent.class)
@StabilityInferred(parameters = 1)
public abstract class AppServiceBinding {
    public static final int STABLE = 0;

    /**
     * Dagger never calls this abstract method; it reads only the parameter and return types to map
     * the interface onto the implementation.
     */
    @Binds
    @NotNull
    public abstract AppNavigator bindService(@NotNull AppServiceImp service);
}
