/*
 * Hilt module installed in the singleton component. It tells Dagger to supply MessageServiceImp
 * wherever a ChatService is requested, so callers depend only on the interface.
 */
package com.renvator.module_mesg.imp;

import org.jetbrains.annotations.NotNull;

import dagger.Binds;
import dagger.Module;

import dagger.hilt.InstallIn;

import com.renvator.module_common.services.ChatService;

import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public abstract class MessageServiceModule {
    // 将接口与实现绑定
    @Binds
    @NotNull
    public abstract ChatService bindMessageService(@NotNull MessageServiceImp messageServiceImp);
}
