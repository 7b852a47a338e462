/*
 * Hilt module installed in the singleton component that binds the AdInjector interface to
 * AdServiceImpl, so any request for AdInjector receives that implementation.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import com.renvator.module_common.services.AdInjector;

@Module
@InstallIn(SingletonComponent.class)
public abstract class ServiceModule {
    @Binds
    @NotNull
    public abstract AdInjector provideService(@NotNull AdServiceImpl impl);
}
