/*
 * Dagger factory for AppServiceImp that keeps no state: get() and the static create() both build a
 * fresh AppServiceImp on every call, so callers never share an instance through this factory.
 */
package com.renvator.bujuan.imp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class AppServiceImplProvider implements Factory<AppServiceImp> {

  public static AppServiceImplProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static AppServiceImp create() {
    return new AppServiceImp();
  }

  @Override
  public AppServiceImp get() {
    return create();
  }

  /**
   * The holder class is loaded only when getInstance first reads INSTANCE, so the single factory
   * is created lazily without explicit locking.
   */
  public static final class SingletonHolder {
    public static final AppServiceImplProvider INSTANCE = new AppServiceImplProvider();
  }
}
