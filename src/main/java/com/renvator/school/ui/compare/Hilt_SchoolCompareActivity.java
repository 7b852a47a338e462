/*
 * Base activity that injects SchoolCompareActivity's dependencies and supplies Hilt's ViewModel
 * factory. Each constructor registers a context-available listener, so injectOnce runs once the
 * context is available, before subclass code in onCreate. The ActivityComponentManager is created
 * lazily on first use. onCreate hands the default ViewModel creation extras to its
 * SavedStateHandleHolder, and onDestroy clears that holder.
 */
package com.renvator.school.ui.compare;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SchoolCompareActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile lets the unlocked first check in componentManager() see only a fully constructed holder.
   */
  public volatile ActivityComponentManager componentHolder;

  public final Object componentLock = new Object();

  /**
   * Set before injecting, so a second context-available callback injects nothing.
   */
  public boolean injected = false;

  public SavedStateHandleHolder componentManager;

  @Override
  @CallSuper
  public void onCreate(Bundle savedInstanceState) {
    // super.onCreate fires the context listener, so injection has finished before the creation
    // extras are set.
    super.onCreate(savedInstanceState);
    initViewModelCreationExtras();
  }

  public Hilt_SchoolCompareActivity() {
    registerContextListener();
  }

  public Hilt_SchoolCompareActivity(int contentLayoutId) {
    super(contentLayoutId);
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }

  private void initViewModelCreationExtras() {
    componentManager = componentManager().getSavedStateHandleHolder();
    // A valid holder keeps its extras; only an invalid one receives this activity's defaults.
    if (componentManager.isInvalid()) {
      componentManager.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Lazily created once, guarded by double-checked locking.
    if (componentHolder == null) {
      synchronized (componentLock) {
        if (componentHolder == null) {
          componentHolder = createComponentHolder();
        }
      }
    }
    return componentHolder;
  }

  public ActivityComponentManager createComponentHolder() {
    return new ActivityComponentManager(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // componentManager is assigned only in onCreate, so it can still be null here.
    if (componentManager != null) {
      componentManager.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory, so Hilt view models come through the ViewModel component and
    // other view models go to the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void injectOnce() {
    if (!injected) {
      // The cast assumes that this object is a SchoolCompareActivity.
      injected = true;
      ((SchoolCompareActivityComponent) generatedComponent()).injectSchoolCompareActivity((SchoolCompareActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
