/*
 * Hilt module installed app-wide that binds the PhoneBindingNavigator interface to
 * PhoneBindingNavigatorImpl. Dependents ask for the interface, and Dagger builds the
 * implementation itself, as ServiceFactory shows.
 */
package app.di;

import org.jetbrains.annotations.NotNull;

import dagger.Module;
import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import com.renvator.module_common.services.PhoneBindingNavigator;

import phonebinding.PhoneBindingNavigatorImpl;

@Module
@InstallIn(SingletonComponent.class)
public abstract class ServiceModule {
    /**
     * Installed in SingletonComponent, this maps PhoneBindingNavigator to the injected PhoneBindingNavigatorImpl.
     */
    @NotNull
    @Binds
    public abstract PhoneBindingNavigator provideService(@NotNull PhoneBindingNavigatorImpl adService);
}
