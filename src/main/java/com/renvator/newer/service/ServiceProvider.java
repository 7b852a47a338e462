/*
 * Dagger factory for NewerServiceImpl. One shared provider instance sits in a lazily loaded holder
 * class. Every get() call builds a new NewerServiceImpl through create(), with no caching or
 * scope.
 */
package com.renvator.newer.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ServiceProvider implements Factory<NewerServiceImpl> {
  public static ServiceProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static NewerServiceImpl create() {
    return new NewerServiceImpl();
  }

  @Override
  public NewerServiceImpl get() {
    return create();
  }

  public static final class InstanceHolder {
    public static final ServiceProvider INSTANCE = new ServiceProvider();
  }
}
