/*
 * Dagger factory that builds a new ShareServiceImp with its no-argument constructor on every get
 * call, while the factory itself is one shared instance kept in a nested holder class and returned
 * by create.
 */
package com.talvirel.module_share.imp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class EntityProvider implements Factory<ShareServiceImp> {
  @Override
  public ShareServiceImp get() {
    return newInstance();
  }

  public static EntityProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShareServiceImp newInstance() {
    return new ShareServiceImp();
  }

  public static final class InstanceHolder {
    public static final EntityProvider INSTANCE = new EntityProvider();
  }
}
