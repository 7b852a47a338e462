package com.renvator.school.ui.search;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import fc.a_2;
import fc.n;

import nc.d;
import nc.i;

public abstract class Hilt_SchoolSearchActivity extends ComponentActivity implements d {
  /**
   * volatile lets the unlocked first check in z0 see only a fully constructed holder.
   */
  public volatile a_2 componentHolder;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public n componentManager;

  @Override
  @CallSuper
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViewModelCreationExtras();
  }

  /**
   * Injection is tied to context availability, which ComponentActivity dispatches inside
   * super.onCreate, so it runs before initViewModelCreationExtras.
   */
  public Hilt_SchoolSearchActivity() {
    registerContextListener();
  }

  public Hilt_SchoolSearchActivity(int contentLayoutId) {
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
    componentManager = z0().b();
    if (componentManager.c()) {
      componentManager.d(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object b0() {
    return z0().b0();
  }

  @Override
  public final a_2 z0() {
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

  public a_2 createComponentHolder() {
    return new a_2(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stays null when onDestroy runs without onCreate having reached initViewModelCreationExtras.
    if (componentManager != null) {
      componentManager.a();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The framework factory is kept as the delegate for view models outside Hilt's map.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void injectOnce() {
    if (!injected) {
      // The flag is set before injecting, so a repeat call never injects twice and a failed
      // injection is not retried.
      injected = true;
      ((SchoolSearchActivityComponent) b0()).injectActivity((SchoolSearchActivity) i.a(this));
    }
  }
}
