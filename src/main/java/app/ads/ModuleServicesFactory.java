package app.ads;

import Ac.e;
import Ac.h;
import Ac.w;
import Ac.x;

@e
@w
@x
public final class ModuleServicesFactory implements h<AdServiceImpl> {
  @Override
  public AdServiceImpl get() {
    // Each get() builds a new AdServiceImpl, and nothing is cached.
    return newModuleServices();
  }

  public static ModuleServicesFactory create() {
    // One shared factory, created when InstanceHolder is first touched.
    return InstanceHolder.INSTANCE;
  }

  public static AdServiceImpl newModuleServices() {
    return new AdServiceImpl();
  }

  public static final class InstanceHolder {
    public static final ModuleServicesFactory INSTANCE = new ModuleServicesFactory();
  }
}
