package com.renvator.school.ui.favorite;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import fc.a_2;
import fc.n;

import nc.i;

/**
 * Base activity that injects itself from a context-available listener, before code after
 * super.onCreate in subclasses runs.
 */
public abstract class Hilt_SchoolFavoriteActivity extends ComponentActivity implements nc.d {

    public volatile a_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public n viewModelLifecycle;

    public Hilt_SchoolFavoriteActivity() {
        // Both constructors register the listener, so injection happens whichever constructor a
        // subclass uses.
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

    /**
     * viewModelLifecycle is assigned only here, so it stays null until onCreate runs; onDestroy
     * checks for that.
     */
    private void initializeViewModelLifecycle() {
        viewModelLifecycle = z0().b();

        if (viewModelLifecycle.c()) {
            viewModelLifecycle.d(getDefaultViewModelCreationExtras());
        }
    }

    public void injectActivity() {
        // The listener can fire more than once; this flag keeps injection to a single time.
        if (!injected) {
            injected = true;
            ((SchoolFavoriteActivityComponent) b0())
                    .injectSchoolFavoriteActivity((SchoolFavoriteActivity) i.a(this));
        }
    }

    @Override
    public final Object b0() {
        return z0().b0();
    }

    public a_2 createComponentManager() {
        return new a_2(this);
    }

    @Override
    public final a_2 z0() {
        // Same double-checked locking as the fragment; the volatile field makes the unlocked first
        // read valid.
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
        initializeViewModelLifecycle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate never reached initializeViewModelLifecycle.
        if (viewModelLifecycle != null) {
            viewModelLifecycle.a();
        }
    }
}
