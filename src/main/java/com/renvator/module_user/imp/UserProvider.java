package com.renvator.module_user.imp;

import Ac.e;
import Ac.h;
import Ac.w;
import Ac.x;

@e
@w
@x
public final class UserProvider implements h<UserServiceImp> {
  /**
   * Returns the same provider every time. The JVM initialises the holder lazily and safely across
   * threads.
   */
  public static UserProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Creates a new UserServiceImp on each call.
   */
  public static UserServiceImp create() {
    return new UserServiceImp();
  }

  /**
   * Each get() returns a fresh instance, not a shared one.
   */
  @Override
  public UserServiceImp get() {
    return create();
  }

  public static final class InstanceHolder {
    public static final UserProvider INSTANCE = new UserProvider();
  }
}
