/*
 * Hilt base for the collection page activity, generic over its view model and view binding. It
 * builds the activity's component manager lazily and injects the activity once, when the context
 * becomes available. onCreate fetches the saved-state holder used for view models, and onDestroy
 * clears it. View models come from the Hilt activity factory wrapped around the default factory.
 */
package com.renvator.module_user.ui.user.homepage.mypage;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.renvator.library_basics.base.BaseViewModel;
import com.renvator.module_common.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyCollectionPageActivity<VM extends BaseViewModel, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManagerHolder
{
    /**
     * Set in onCreate and null before that, which is why onDestroy checks it.
     */
    public SavedStateHandleHolder viewModelComponent;
    /**
     * Declared volatile so the double-checked read in componentManager() sees a fully built
     * manager without taking the lock on every call.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * The lock is created before the listener is registered, because the listener can lead into
     * componentManager().
     */
    public final Object componentLock;
    /**
     * Guards injectActivity so a repeated call does not inject a second time.
     */
    public boolean injected;

    public Hilt_MyCollectionPageActivity()
    {
        super();
        this.componentLock = new Object();
        this.injected = false;
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        this.registerContextListener();
    }
    
    public final void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(final Context context) {
                Hilt_MyCollectionPageActivity.this.injectActivity();
            }
        });
    }
    
    @Override
    public final ActivityComponentManager componentManager() {
        // The first check skips the lock once the manager exists. The second check, inside the
        // lock, stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
    
    /**
     * Returns a new manager on each call; componentManager() keeps the first one.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
    
    public final void initViewModelComponent() {
        this.viewModelComponent = this.componentManager().getSavedStateHandleHolder();
        // An invalid holder is given this activity's default view-model creation extras.
        if (this.viewModelComponent.isInvalid()) {
            this.viewModelComponent.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }
    
    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }
    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds its own view models and falls back to the superclass factory for
        // the rest.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    @CallSuper
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses componentManager(), which builds the manager on first use if injection has not
        // already done so.
        this.initViewModelComponent();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        final SavedStateHandleHolder viewModelComponent = this.viewModelComponent;
        if (viewModelComponent != null) {
            viewModelComponent.clear();
        }
    }
    
    public void injectActivity() {
        if (!this.injected) {
            // The flag is set before inject, so a re-entrant call sees it. The unchecked cast
            // assumes the runtime object is a MyCollectionPageActivity.
            this.injected = true;
            ((MyCollectionPageInjector) this.generatedComponent()).inject((MyCollectionPageActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
