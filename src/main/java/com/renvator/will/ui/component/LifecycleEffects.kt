/*
 * Provides composables that run callbacks on lifecycle events of the current LocalLifecycleOwner,
 * each registering a LifecycleEventObserver inside a DisposableEffect and removing it when the
 * effect leaves or the owner changes. OnLifecycleEvent is the core: it tracks per-event "seen"
 * flags so callbacks can tell a first occurrence from a repeat, and OnResume, OnPause and
 * OnVisibilityChanged simply forward to it. OnLifecycleEventCustom and OnLifecycleState expose raw
 * events or states, while OnCreateOnce ties work to entering and leaving the composition.
 */
package com.renvator.will.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Execute side effect when lifecycle event occurs
 */
@Composable
fun OnLifecycleEvent(
    onCreate: ((LifecycleEventInfo) -> Unit)? = null,
    onStart: ((LifecycleEventInfo) -> Unit)? = null,
    onResume: ((LifecycleEventInfo) -> Unit)? = null,
    onPause: ((LifecycleEventInfo) -> Unit)? = null,
    onStop: ((LifecycleEventInfo) -> Unit)? = null,
    onDestroy: ((LifecycleEventInfo) -> Unit)? = null
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // These flags use rememberSaveable, so they survive activity recreation and saved-state
    // restore; a resume after a configuration change therefore reports isFirst = false.
    var isCreated by rememberSaveable { mutableStateOf(false) }
    var isStarted by rememberSaveable { mutableStateOf(false) }
    var isResumed by rememberSaveable { mutableStateOf(false) }
    var isPaused by rememberSaveable { mutableStateOf(false) }
    var isStopped by rememberSaveable { mutableStateOf(false) }
    var isDestroyed by rememberSaveable { mutableStateOf(false) }
    // rememberUpdatedState lets the single registered observer call the newest lambdas after
    // recomposition without being removed and re-added.
    val currentOnCreate by rememberUpdatedState(onCreate)
    val currentOnStart by rememberUpdatedState(onStart)
    val currentOnResume by rememberUpdatedState(onResume)
    val currentOnPause by rememberUpdatedState(onPause)
    val currentOnStop by rememberUpdatedState(onStop)
    val currentOnDestroy by rememberUpdatedState(onDestroy)
    
    // Keyed on the owner, so a different owner disposes the old observer and registers a new one;
    // the saved flags are kept, so replayed events on the new owner count as repeats.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    // The flag is read before the callback and set after it, so the callback sees
                    // isFirst = true exactly once: first ON_RESUME gives true, and after a pause
                    // the next ON_RESUME gives false.
                    val isFirst = !isCreated
                    currentOnCreate?.invoke(LifecycleEventInfo(isFirst))
                    isCreated = true
                }
                Lifecycle.Event.ON_START -> {
                    val isFirst = !isStarted
                    currentOnStart?.invoke(LifecycleEventInfo(isFirst))
                    isStarted = true
                }
                Lifecycle.Event.ON_RESUME -> {
                    val isFirst = !isResumed
                    currentOnResume?.invoke(LifecycleEventInfo(isFirst))
                    isResumed = true
                }
                Lifecycle.Event.ON_PAUSE -> {
                    val isFirst = !isPaused
                    currentOnPause?.invoke(LifecycleEventInfo(isFirst))
                    isPaused = true
                }
                Lifecycle.Event.ON_STOP -> {
                    val isFirst = !isStopped
                    currentOnStop?.invoke(LifecycleEventInfo(isFirst))
                    isStopped = true
                }
                Lifecycle.Event.ON_DESTROY -> {
                    val isFirst = !isDestroyed
                    currentOnDestroy?.invoke(LifecycleEventInfo(isFirst))
                    isDestroyed = true
                }
                else -> {}
            }
        }
        
        // A newly added observer is sent the events up to the current state, so registering while
        // RESUMED delivers ON_CREATE, ON_START and ON_RESUME at once.
        lifecycleOwner.lifecycle.addObserver(observer)
        
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Execute when lifecycle event occurs (receives Event only)
 */
@Composable
fun OnLifecycleEventCustom(
    onEvent: (Lifecycle.Event) -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    
    DisposableEffect(lifecycleOwner) {
        // The observer keeps the onEvent lambda passed when it was registered; later lambdas are
        // not picked up until the owner changes.
        val observer = LifecycleEventObserver { _, event ->
            onEvent(event)
        }
        
        lifecycleOwner.lifecycle.addObserver(observer)
        
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Execute when lifecycle state changes
 */
@Composable
fun OnLifecycleState(
    onStateChanged: (Lifecycle.State) -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    
    DisposableEffect(lifecycleOwner) {
        // The event itself is ignored and the state is read from the lifecycle at callback time,
        // so it reflects the state after that event.
        val observer = LifecycleEventObserver { _, _ ->
            onStateChanged(lifecycleOwner.lifecycle.currentState)
        }
        
        lifecycleOwner.lifecycle.addObserver(observer)
        
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Process when screen is resumed
 */
@Composable
fun OnResume(onResume: (LifecycleEventInfo) -> Unit) {
    OnLifecycleEvent(
        onResume = onResume
    )
}

/**
 * Process when screen is paused
 */
@Composable
fun OnPause(onPause: (LifecycleEventInfo) -> Unit) {
    OnLifecycleEvent(
        onPause = onPause
    )
}

/**
 * Process when visibility changes
 */
@Composable
fun OnVisibilityChanged(
    onVisible: (LifecycleEventInfo) -> Unit,
    onHidden: (LifecycleEventInfo) -> Unit
) {
    // Visibility is mapped to resume and pause, so a screen paused but still started counts as
    // hidden.
    OnLifecycleEvent(
        onResume = onVisible,
        onPause = onHidden
    )
}

/**
 * Run processing once when entering the composition
 */
@Composable
fun OnCreateOnce(
    onCreate: () -> Unit,
    whenLeaving: (() -> Unit)? = null
) {
    // Keyed on Unit, so onCreate runs once each time this enters the composition and whenLeaving
    // runs when it leaves; unlike the flags above, nothing is saved across recreation.
    DisposableEffect(Unit) {
        onCreate()
        
        onDispose {
            whenLeaving?.invoke()
        }
    }
}
