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

import nc.d;
import nc.i;

/**
 * Base activity that injects MyCollectionPageActivity. Only that class may extend it, because
 * injection casts this to it.
 */
public abstract class Hilt_MyCollectionPageActivity<VM extends BaseViewModel, VB extends ViewBinding> extends BaseActivity<VM, VB> implements d
{
    public fc.n viewModelComponent;
    public volatile fc.a_2 componentManager;
    /**
     * The lock is created before the listener is registered, because the listener can lead into
     * z0().
     */
    public final Object componentLock;
    public boolean injected;

    public Hilt_MyCollectionPageActivity()
    {
        super();
        this.componentLock = new Object();
        this.injected = false;
        // Injection runs when the context becomes available, which ComponentActivity signals
        // during onCreate, before code after super.onCreate.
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
    public final fc.a_2 z0() {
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
     * Called at most once per instance, under componentLock.
     */
    public fc.a_2 createComponentManager() {
        return new fc.a_2(this);
    }
    
    public final void initViewModelComponent() {
        // onDestroy relies on this field. It stays null if creation fails before this line.
        this.viewModelComponent = this.z0().b();
        if (this.viewModelComponent.c()) {
            this.viewModelComponent.d(this.getDefaultViewModelCreationExtras());
        }
    }
    
    @Override
    public final Object b0() {
        return this.z0().b0();
    }
    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's activity factory so both kinds of view model
        // can be created.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    @CallSuper
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so injection has already happened.
        this.initViewModelComponent();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        final fc.n viewModelComponent = this.viewModelComponent;
        // This guards against destroying an activity whose onCreate never reached
        // initViewModelComponent.
        if (viewModelComponent != null) {
            viewModelComponent.a();
        }
    }
    
    public void injectActivity() {
        // The flag makes injection happen at most once per instance, even if the listener fires
        // again.
        if (!this.injected) {
            this.injected = true;
            ((MyCollectionPageInjector) this.b0()).inject((MyCollectionPageActivity) i.a(this));
        }
    }
}
