/*
 * Ties the application to a single DaggerAppComponent held by its component manager, with inject
 * guarded by a flag so later calls do nothing.
 */
package com.renvator.bujuan.app;

import androidx.annotation.CallSuper;

import app.common.CommonApplication;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Builds the application component on first use and injects the application once before onCreate.
 */
public abstract class HiltBaseApplication extends CommonApplication implements GeneratedComponentManagerHolder {

    /**
     * Set before the inject call, so a re-entrant inject during injection returns at once instead
     * of injecting twice.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    /**
     * The supplier runs only when the manager first needs the component, and
     * ApplicationComponentManager keeps that result, so DaggerAppComponent is built once per
     * application.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerAppComponent.builder().applicationContextModule(new ApplicationContextModule(HiltBaseApplication.this)).build();
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    public void inject() {
        if (!injected) {
            // The cast to AppInjector throws ClassCastException unless the built component
            // implements it.
            injected = true;
            ((AppInjector) generatedComponent()).inject(UnsafeCasts.<AppApplication>unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Injection runs before CommonApplication.onCreate, so code there can already use injected
        // members.
        inject();
        super.onCreate();
    }
}
