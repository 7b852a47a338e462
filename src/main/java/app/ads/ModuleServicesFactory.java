/*
 * Dagger factory for AdServiceImpl: get and newModuleServices each build a fresh instance, while
 * create returns one shared factory kept in a nested holder class.
 */
package app.ads;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModuleServicesFactory implements Factory<AdServiceImpl> {
  @Override
  public AdServiceImpl get() {
    return newModuleServices();
  }

  public static ModuleServicesFactory create() {
    // Returns the same factory object on every call.
    return InstanceHolder.INSTANCE;
  }

  public static AdServiceImpl newModuleServices() {
    return new AdServiceImpl();
  }

  public static final class InstanceHolder {
    public static final ModuleServicesFactory INSTANCE = new ModuleServicesFactory();
  }
}
