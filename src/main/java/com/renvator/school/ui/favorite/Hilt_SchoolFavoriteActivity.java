/*
 * Base activity that injects SchoolFavoriteActivity through Hilt's activity component and ties a
 * SavedStateHandleHolder to the activity's lifetime. Injection is triggered by a context-available
 * listener registered in both constructors, not by onCreate. onCreate then fetches the holder from
 * the same lazily created ActivityComponentManager, and onDestroy clears it.
 */
package com.renvator.school.ui.favorite;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SchoolFavoriteActivity extends ComponentActivity implements GeneratedComponentManagerHolder {

    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set to true before injecting, so the listener can fire more than once without injecting
     * twice.
     */
    public boolean injected = false;

    /**
     * Null until onCreate runs initializeViewModelLifecycle.
     */
    public SavedStateHandleHolder viewModelLifecycle;

    public Hilt_SchoolFavoriteActivity() {
        registerContextListener();
    }

    public Hilt_SchoolFavoriteActivity(int contentLayoutId) {
        super(contentLayoutId);
        registerContextListener();
    }

    // Injects the activity as soon as its context becomes available.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void initializeViewModelLifecycle() {
        viewModelLifecycle = componentManager().getSavedStateHandleHolder();

        // Extras are filled in only when the holder reports itself invalid, so a holder that is
        // already valid keeps what it has.
        if (viewModelLifecycle.isInvalid()) {
            viewModelLifecycle.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * The unchecked cast fails at runtime unless this object is a SchoolFavoriteActivity.
     */
    public void injectActivity() {
        if (!injected) {
            injected = true;
            ((SchoolFavoriteActivityComponent) generatedComponent())
                    .injectSchoolFavoriteActivity((SchoolFavoriteActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking on a volatile field, so at most one manager is created per
        // activity even if two threads race here.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first. ComponentActivity dispatches its context-available listeners
        // inside it, so injection has already happened before the holder is fetched.
        initializeViewModelLifecycle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null if onCreate never reached initializeViewModelLifecycle, so the null check
        // prevents a failure here.
        if (viewModelLifecycle != null) {
            viewModelLifecycle.clear();
        }
    }
}
