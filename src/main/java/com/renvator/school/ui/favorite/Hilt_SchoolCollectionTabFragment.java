/*
 * Base fragment that wires SchoolCollectionTabFragment into Hilt's fragment component and reports
 * lifecycle callbacks to FragmentTrackHelper. On attach it first builds a context wrapper from the
 * host context. It then asks the lazily created FragmentComponentManager for its component and
 * injects the fragment once. getContext and onGetLayoutInflater hand out that wrapper instead of
 * the raw host context, and view models are obtained through Hilt's fragment factory.
 * contextWrapper, injected and componentManager are set on first use and never reset here.
 */
package com.renvator.school.ui.favorite;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SchoolCollectionTabFragment extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Created once by initializeContext. After that, getContext returns this wrapper in place of
     * the host context.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the double-checked lock in componentManager publishes a fully built manager to
     * other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Read from the host context at the moment contextWrapper is built. When it is true,
     * getContext keeps returning the wrapper even after the host context is gone.
     */
    public boolean disableGetContextFix = false;
    public final Object componentManagerLock = new Object();
    /**
     * Set to true before injection runs, so a repeated onAttach call skips injecting a second
     * time.
     */
    public boolean injected = false;

    public Hilt_SchoolCollectionTabFragment() {
    }

    public Hilt_SchoolCollectionTabFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * Only the first call does any work. Later calls keep the wrapper and flag taken from that
     * first context, even if the host context changes.
     */
    public final void initializeContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The unchecked casts fail at runtime unless this object is a SchoolCollectionTabFragment and
     * the component implements SchoolCollectionTabFragmentComponent.
     */
    public void injectIfNecessary() {
        if (!this.injected) {
            this.injected = true;
            ((SchoolCollectionTabFragmentComponent) generatedComponent()).injectSchoolCollectionTabFragment(
                    (SchoolCollectionTabFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // Calling super first puts the host context in place before initializeContext reads
        // super.getContext().
        super.onAttach(context);
        initializeContext();
        injectIfNecessary();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes on the first attach, while the wrapper is still null, and on a re-attach to the
        // same activity. It throws when the existing wrapper resolves to a different activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectIfNecessary();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The unlocked read skips the lock once the manager exists, and
        // the second read inside the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable hook; componentManager calls it only while its field is still null.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null once the fragment has lost its host context, unless the fix is disabled. In
        // that case the wrapper built earlier is still returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the default factory to Hilt's fragment factory, and by-default view model lookups
        // on this fragment use the factory it returns.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context wrapped for this fragment instead of
        // the plain inflater context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each tracked callback runs the Fragment behaviour first and reports to
        // FragmentTrackHelper afterwards, so the tracker sees the updated state.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
