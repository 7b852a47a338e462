/*
 * Hilt module in the singleton component. It makes UserServiceImp the object injected wherever
 * UserNavigator is requested. The abstract @Binds method only declares that binding and has no
 * body to call.
 */
package com.renvator.module_user.imp;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import androidx.compose.runtime.internal.StabilityInferred;

import com.renvator.module_common.services.UserNavigator;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
@StabilityInferred(parameters = 1)
public abstract class UserServiceModule {
    public static final int stable = 0;

    // 将接口与实现绑定
    @Binds
    @NotNull
    public abstract UserNavigator bindUserService(@NotNull UserServiceImp userServiceImp);
}
