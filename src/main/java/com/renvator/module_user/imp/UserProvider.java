/*
 * Dagger factory for UserServiceImp. One shared provider instance sits in a lazily loaded holder
 * class. Every get() call builds a new UserServiceImp through create(), with no caching or scope.
 */
package com.renvator.module_user.imp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class UserProvider implements Factory<UserServiceImp> {
  public static UserProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static UserServiceImp create() {
    return new UserServiceImp();
  }

  @Override
  public UserServiceImp get() {
    return create();
  }

  public static final class InstanceHolder {
    public static final UserProvider INSTANCE = new UserProvider();
  }
}
