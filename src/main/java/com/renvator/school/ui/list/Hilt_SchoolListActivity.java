/*
 * Injects SchoolListActivity through Hilt and connects its ViewModel creation to Hilt. Either
 * constructor registers a context-available listener that calls inject. inject casts the generated
 * component to SchoolListActivityInjector and fills the activity's fields, guarded by the injected
 * flag so it happens once. The component manager is built lazily under componentLock and shared by
 * generatedComponent, inject and setupViewModelExtras. onCreate fetches the SavedStateHandleHolder
 * after super.onCreate and gives it the default creation extras when it reports itself invalid;
 * onDestroy clears the holder.
 */
package com.renvator.school.ui.list;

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

public abstract class Hilt_SchoolListActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_SchoolListActivity() {
    super();
    initContextListener();
  }

  public Hilt_SchoolListActivity(int contentLayoutId) {
    super(contentLayoutId);
    initContextListener();
  }

  /**
   * Runs injection as soon as the activity has a {@link Context}.
   */
  private void initContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Wraps the default factory so that Hilt can create injected ViewModels for this activity.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public SavedStateHandleHolder viewModelComponent;

  private void setupViewModelExtras() {
    viewModelComponent = componentManager().getSavedStateHandleHolder();
    // Extras are set only when the holder reports itself invalid, so a holder that is already
    // valid keeps the extras it has.
    if (viewModelComponent.isInvalid()) {
      viewModelComponent.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  @CallSuper
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupViewModelExtras();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The null check covers an activity destroyed before onCreate reached setupViewModelExtras.
    if (viewModelComponent != null) {
      viewModelComponent.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: because the field is volatile, the fast path can skip the lock once
    // the manager is set. The second check inside the lock stops two racing threads from each
    // creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to change the behavior of the
   * component manager.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    // The flag is set before injecting, so any later call, such as a second context-available
    // callback, does nothing.
    if (!injected) {
      injected = true;
      ((SchoolListActivityInjector) generatedComponent()).injectActivity((SchoolListActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
