package app.di;

import nullness.NonNull;

import binding.Module;
import binding.Provides;

import install.InstallIn;

import com.renvator.module_common.services.PhoneBindingNavigator;

import component.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public abstract class ServiceModule {
    /**
     * Installed in SingletonComponent, this maps PhoneBindingNavigator to the injected AdService.
     */
    @NonNull
    @Provides
    public abstract PhoneBindingNavigator provideService(@NonNull AdService adService);
}
