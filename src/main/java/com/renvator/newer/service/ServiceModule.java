package com.renvator.newer.service;

import org.jetbrains.annotations.NotNull;

import dagger.Module;

import dagger.hilt.InstallIn;

import androidx.compose.runtime.internal.StabilityInferred;

import com.renvator.module_common.services.GuideNavigator;

@Module
@InstallIn(mc.a_2.class)
@StabilityInferred(parameters = 1)
public abstract class ServiceModule {
    public static final int stable = 0;

    // 将接口与实现绑定
    @Vb.a_2
    @NotNull
    public abstract GuideNavigator bindService(@NotNull NewerServiceImpl userServiceImp);
}
