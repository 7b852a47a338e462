/*
 * Base activity that wires Hilt injection into a FragmentActivity. Each constructor registers a
 * context-available listener that calls inject(), which gets the activity component through
 * componentManager() and injects the SchoolDetailActivity subclass once. onCreate then takes the
 * SavedStateHandleHolder from the same manager so view models can get saved-state extras, and
 * onDestroy clears that holder. The component manager is the state shared across threads; it is
 * built once under componentLock and then reused by inject(), generatedComponent() and the view
 * model setup.
 */
package com.renvator.school;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SchoolDetailActivity extends FragmentActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked first check in componentManager() sees a holder only after it is fully constructed.
     */
    public volatile ActivityComponentManager componentManagerHolder;
    public SavedStateHandleHolder viewModelDelegate;
    public final Object componentLock = new Object();
    /**
     * Guards inject() so the subclass is injected at most once, even when inject() is called
     * again.
     */
    public boolean injected = false;

    private void initViewModelDelegate() {
        SavedStateHandleHolder viewModelDelegate = componentManager().getSavedStateHandleHolder();
        this.viewModelDelegate = viewModelDelegate;
        // Extras are copied in only when the holder reports itself invalid; a holder that is
        // already valid keeps the extras it has.
        if (viewModelDelegate.isInvalid()) {
            this.viewModelDelegate.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public Hilt_SchoolDetailActivity() {
        addContextListener();
    }

    public Hilt_SchoolDetailActivity(int i) {
        super(i);
        addContextListener();
    }

    // Injects as soon as a context is attached, before onCreate.
    private void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_SchoolDetailActivity.this.inject();
            }
        });
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the component call, so a nested call to inject() during
            // injection returns at once instead of injecting twice.
            this.injected = true;
            ((SchoolDetailComponent) generatedComponent()).inject((SchoolDetailActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory in Hilt's activity factory, which receives the superclass
        // factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, which has already dispatched the context-available callback,
        // so injection is done by the time the holder is read.
        initViewModelDelegate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder viewModelDelegate = this.viewModelDelegate;
        // Null when onCreate never reached initViewModelDelegate, so clear() is skipped then.
        if (viewModelDelegate != null) {
            viewModelDelegate.clear();
        }
    }

    // Lazily created with double-checked locking.
    @Override
    public final ActivityComponentManager componentManager() {
        // The unlocked check skips the lock once the manager exists; the second check inside the
        // lock stops two threads from each creating one.
        if (this.componentManagerHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerHolder == null) {
                    this.componentManagerHolder = createComponentManager();
                }
            }
        }
        return this.componentManagerHolder;
    }

    /**
     * Overridable; componentManager() calls it at most once per activity, under componentLock.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
}
