/*
 * Dagger factory for PhoneBindingNavigatorImpl: create hands out one shared factory held in
 * InstanceHolder, and get delegates to newInstance, which calls the no-argument constructor with
 * no dependencies.
 */
package app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import phonebinding.PhoneBindingNavigatorImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceFactory implements Factory<PhoneBindingNavigatorImpl> {
  @Override
  public PhoneBindingNavigatorImpl get() {
    return newInstance();
  }

  public static ServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call builds a new PhoneBindingNavigatorImpl.
   */
  public static PhoneBindingNavigatorImpl newInstance() {
    return new PhoneBindingNavigatorImpl();
  }

  /**
   * The nested holder class delays building the shared factory until create first touches
   * INSTANCE.
   */
  public static final class InstanceHolder {
    public static final ServiceFactory INSTANCE = new ServiceFactory();
  }
}
