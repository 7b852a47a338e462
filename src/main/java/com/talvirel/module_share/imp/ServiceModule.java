/*
 * Hilt module installed in the singleton component that makes ShareServiceImp the implementation
 * injected wherever a ShareService is requested.
 */
package com.talvirel.module_share.imp;

import org.jetbrains.annotations.NotNull;

import com.renvator.module_common.services.ShareService;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public abstract class ServiceModule {
  @Binds
  @NotNull
  public abstract ShareService bindService(@NotNull ShareServiceImp service);
}
