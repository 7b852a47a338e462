package com.renvator.newer.service;

import Ac.e;
import Ac.h;
import Ac.w;
import Ac.x;

@e
@w
@x
public final class ServiceProvider implements h<NewerServiceImpl> {
  public static ServiceProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call creates a new NewerServiceImpl.
   */
  public static NewerServiceImpl create() {
    return new NewerServiceImpl();
  }

  /**
   * get() always produces a new instance.
   */
  @Override
  public NewerServiceImpl get() {
    return create();
  }

  public static final class InstanceHolder {
    public static final ServiceProvider INSTANCE = new ServiceProvider();
  }
}
