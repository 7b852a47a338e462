package app.di;

import inject.DaggerGenerated;
import inject.Factory;
import inject.QualifierMetadata;
import inject.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceFactory implements Factory<AdService> {
  @Override
  public AdService get() {
    return newInstance();
  }

  /**
   * The holder class delays building the shared factory until create is first called.
   */
  public static ServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call builds a new AdService.
   */
  public static AdService newInstance() {
    return new AdService();
  }

  public static final class InstanceHolder {
    public static final ServiceFactory INSTANCE = new ServiceFactory();
  }
}
