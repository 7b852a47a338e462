package com.talvirel.module_share.imp;

import org.jetbrains.annotations.NotNull;

import com.renvator.module_common.services.ShareService;

@Vb.h
@Xb.e(mc.a_2.class)
public abstract class ServiceModule {
  @Vb.a_2
  @NotNull
  public abstract ShareService bindService(@NotNull ShareServiceImp service);
}
