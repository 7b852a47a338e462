package com.talvirel.module_share.imp;

import Kg.l;

import com.renvator.module_common.services.ShareService;

@Vb.h
@Xb.e(mc.a_2.class)
public abstract class ServiceModule {
  @Vb.a_2
  @l
  public abstract ShareService bindService(@l ShareServiceImp service);
}
