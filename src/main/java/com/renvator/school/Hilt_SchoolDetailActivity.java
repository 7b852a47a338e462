package com.renvator.school;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import fc.n;

import nc.d;
import nc.i;

public abstract class Hilt_SchoolDetailActivity extends FragmentActivity implements d {
    /**
     * Volatile so the unlocked first check in z0 sees a holder only after it is fully constructed.
     */
    public volatile fc.a_2 componentManagerHolder;
    public n viewModelDelegate;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Runs from onCreate after super.onCreate; creation extras reach the delegate only when c()
     * reports true.
     */
    private void initViewModelDelegate() {
        n viewModelDelegate = z0().b();
        this.viewModelDelegate = viewModelDelegate;
        if (viewModelDelegate.c()) {
            this.viewModelDelegate.d(getDefaultViewModelCreationExtras());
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

    /**
     * The injected flag limits injection to one run even if the context listener fires again.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SchoolDetailComponent) b0()).inject((SchoolDetailActivity) i.a(this));
        }
    }

    @Override
    public final Object b0() {
        return z0().b0();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        initViewModelDelegate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        n viewModelDelegate = this.viewModelDelegate;
        // Null when onCreate never reached initViewModelDelegate, so a() is skipped then.
        if (viewModelDelegate != null) {
            viewModelDelegate.a();
        }
    }

    // Lazily created with double-checked locking.
    @Override
    public final fc.a_2 z0() {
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
     * Overridable; z0 calls it at most once per activity, under componentLock.
     */
    public fc.a_2 createComponentManager() {
        return new fc.a_2(this);
    }
}
