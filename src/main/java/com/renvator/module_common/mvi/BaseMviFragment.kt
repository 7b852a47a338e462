/*
 * Base fragment that logs each lifecycle callback under TAG, passes view creation, hidden changes,
 * visibility hints, resume and pause to the analytics tracking helper, and wires in view bindings.
 * A FragmentViewBindingDelegate stores itself in fragmentViewBindingDelegate when it is
 * constructed. onCreate registers it with FragmentViewBindingManager, onCreateView asks the
 * manager for a view when the superclass returns none, and onDestroy unregisters the fragment.
 * isViewCreated tracks the span from onViewCreated to onDestroyView. A non-empty shareID makes
 * onCreate call createSharedViewModel.
 */
package com.renvator.module_common.mvi

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

@StabilityInferred(parameters = 0)
open class BaseMviFragment: Fragment(), MviFragment {
    /**
     * Written only by this class, so outside code can read it but not set it: true after
     * onViewCreated, false again after onDestroyView and before the first view.
     */
    var isViewCreated = false
        private set

    /**
     * Taken from the runtime class, so a subclass's log lines carry its own simple name unless it
     * overrides TAG.
     */
    open val TAG: String = this::class.java.simpleName
    private fun log(str: String){
        Log.d(TAG, str)
    }

    /**
     * Empty by default, so onCreate skips createSharedViewModel unless a subclass supplies a
     * non-empty id.
     */
    override val shareID: String = ""
    /**
     * Set by the delegate's constructor; a delegate built before the fragment reaches CREATED does
     * not register itself, so onCreate registers it here.
     */
    internal var fragmentViewBindingDelegate: FragmentViewBindingDelegate<*>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        log("life onAttach")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentViewBindingDelegate?.let {
            FragmentViewBindingManager.registerFragmentViewBindingDelegate(this, it)
        }
        log("life onCreate")
        if(shareID.isNotEmpty())
            createSharedViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        // The androidx Fragment returns null here unless a layout id was given to its constructor,
        // which is what triggers the binding fallback below.
        var ret = super.onCreateView(inflater, container, savedInstanceState)
        log("life onCreateView")
        // Fall back to the registered view binding when no layout was supplied
        if(ret == null)
            ret = FragmentViewBindingManager.createView(this, inflater)
        return ret
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        log("life onViewCreated")

        // Forwarded after the flag is set and the superclass has run, so the tracker sees a fully
        // created view.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden);

        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser);

        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume();
        log("life onResume")

        FragmentTrackHelper.trackFragmentResume(this);
    }

    override fun onDestroy() {
        super.onDestroy();
        log("life onDestroy")
        // Unregistration happens here, after onDestroyView, so the delegate stays known to the
        // manager across view recreation while the fragment lives.
        FragmentViewBindingManager.unregisterFragmentViewBindingDelegate(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
        log("life onDestroyView")
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause();
        log("life onPause")

        FragmentTrackHelper.trackFragmentPause(this);
    }

    /**
     * Does nothing here; any re-rendering on invalidate depends on a subclass override.
     */
    override fun invalidate(){
    }
}
