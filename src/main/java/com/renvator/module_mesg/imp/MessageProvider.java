/*
 * Dagger factory for MessageServiceImp. One shared provider instance sits in a lazily loaded
 * holder class. Every get() call builds a new MessageServiceImp through create(), with no caching
 * or scope.
 */
package com.renvator.module_mesg.imp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class MessageProvider implements Factory<MessageServiceImp> {
  public static MessageProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static MessageServiceImp create() {
    return new MessageServiceImp();
  }

  @Override
  public MessageServiceImp get() {
    return create();
  }

  public static final class InstanceHolder {
    public static final MessageProvider INSTANCE = new MessageProvider();
  }
}
