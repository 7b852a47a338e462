/*
 * Hilt module in the singleton component that binds NewerServiceImpl as the GuideNavigator
 * implementation. Injection sites ask for the interface and receive this class.
 */
package com.renvator.newer.service;

import org.jetbrains.annotations.NotNull;

import dagger.Binds;
import dagger.Module;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import androidx.compose.runtime.internal.StabilityInferred;

import com.renvator.module_common.services.GuideNavigator;

@Module
@InstallIn(SingletonComponent.class)
@StabilityInferred(parameters = 1)
public abstract class ServiceModule {
    public static final int stable = 0;

    // 将接口与实现绑定
    @Binds
    @NotNull
    public abstract GuideNavigator bindService(@NotNull NewerServiceImpl userServiceImp);
}
