/*
 * Base view model that keeps one immutable state in a StateFlow and changes it only through
 * reducer functions passed to setState. It registers itself with MviShareManager when built, and
 * unregisters in onCleared, where it also drops its shared values. Property subscriptions map the
 * state to one field and react only when that field changes. The Flow and suspend-block helpers
 * turn work into Async states: Loading is set first, then Success or Fail, all launched in
 * viewModelScope so they stop when the view model is cleared.
 */
package com.renvator.module_common.mvi

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KProperty1
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class MviViewModel<State : MviState>(initialState: State) : ViewModel() {

    open val TAG = this.javaClass.simpleName

    init {
        // Kotlin runs init blocks and property initializers in declaration order, so this call
        // happens before the fields declared below are assigned.
        MviShareManager.registerViewModel(this)
    }

    /**
     * viewModelScope is cancelled when the view model is cleared, and so is every Job launched by
     * the helpers below.
     */
    val coroutineScope: CoroutineScope get() = viewModelScope
    internal val shareTypeMap = ConcurrentHashMap<Class<*>, Any>()
    internal val shareKeyMap = ConcurrentHashMap<AppShare.Key, Any>()
    internal val otherFragmentShareList = CopyOnWriteArrayList<ShareItem>()

    private val _stateFlow = MutableStateFlow(initialState)
    /**
     * A snapshot that can be outdated as soon as another setState runs, so reducers should read
     * the state they receive instead.
     */
    val currentState: State get() = stateFlow.value
    val stateFlow: StateFlow<State> get() = _stateFlow.asStateFlow()
    /**
     * The reducer gets the current value and runs again if the state changed meanwhile; the result replaces the whole state.
     */
    fun setState(update: State.() -> State) { _stateFlow.update { it.update() } }

    /**
     * Passed to collectLatest together with activeSubscriptions, so each view model keeps its own
     * delivery bookkeeping.
     */
    private val lastDeliveredStates = ConcurrentHashMap<String, Any>()
    private val activeSubscriptions = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

    private var _activityShareId: String? = null
    /**
     * Throws NullPointerException until setActivityShareId has been called with a non-null id.
     */
    val ACTIVITY_SHARE_ID get() = this._activityShareId!!

    internal fun setActivityShareId(shareId: String?) {
        this._activityShareId = shareId
    }

    open fun onCreate() {}

    public override fun onCleared() {
        super.onCleared()
        MviShareManager.unRegisterViewModel(this)
        // Close shared values that hold resources before dropping them
        shareTypeMap.values.forEach { if (it is AutoCloseable) it.close() }
        shareKeyMap.values.forEach { if (it is AutoCloseable) it.close() }
        // Cleared only after the close loops, so every AutoCloseable value held at clear time gets
        // closed first.
        otherFragmentShareList.clear()
        shareTypeMap.clear()
        shareKeyMap.clear()
    }

    /**
     * StateFlow replays its current value, so the action runs once at once, then only when the
     * property changes by equals. For example, updating a different field emits an equal value and
     * is skipped.
     */
    private fun <A> _internal1(prop1: KProperty1<State, A>, action: suspend (A) -> Unit): Job =
        stateFlow.map { prop1.get(it) }.distinctUntilChanged().onEach(action).launchIn(coroutineScope)

    /**
     * Loading, null and any Async that is neither Success nor Fail are ignored, as is a case whose
     * callback is null.
     */
    private fun <T> _internalSF(
        asyncProp: KProperty1<State, Async<T>?>,
        onFail: (suspend (Throwable) -> Unit)? = null,
        onSuccess: (suspend (T) -> Unit)? = null
    ): Job = _internal1(asyncProp) { asyncState ->
        if (onSuccess != null && asyncState is Success) {
            onSuccess(asyncState())
        } else if (onFail != null && asyncState is Fail) {
            onFail(asyncState.error)
        }
    }

    fun <T> onAsync(
        asyncProp: KProperty1<State, Async<T>?>,
        onFail: (suspend (Throwable) -> Unit)? = null,
        onSuccess: (suspend (T) -> Unit)? = null
    ): Job = _internalSF(asyncProp, onFail, onSuccess)


    /**
     * Wraps collectLatest so callers outside this class can subscribe without reaching the private
     * delivery maps.
     */
    internal fun <T> Flow<T>.resolveSubscription(
        lifecycleOwner: LifecycleOwner,
        deliveryMode: DeliveryMode,
        action: suspend (T) -> Unit
    ): Job {
        return collectLatest(
            this,
            lifecycleOwner,
            lastDeliveredStates,
            activeSubscriptions,
            deliveryMode,
            action
        )
    }

    // Reduces every emitted value into the state
    open fun <T> Flow<T>.setOnEach(
        context: CoroutineDispatcher? = null,
        reducer: State.(T) -> State
    ): Job {
        // A null context adds EmptyCoroutineContext, leaving the dispatcher of viewModelScope in
        // place.
        return this
            .onEach { value -> setState { this.reducer(value) } }
            .launchIn(coroutineScope + (context ?: EmptyCoroutineContext))
    }

    fun <T> Flow<T>.setOnEachInternal(
        context: CoroutineDispatcher? = null,
        reducer: State.(T) -> State
    ): Job = setOnEach(context, reducer)

    /**
     * Loading is set at call time, before collection starts. Because catch sits upstream of
     * onEach, it reports errors from the source flow as Fail and ends collection, but exceptions
     * thrown inside the reducer are not caught.
     */
    private fun <T> Flow<T>.execute(
        context: CoroutineDispatcher? = null,
        retainValue: KProperty1<State, Async<T>?>? = null,
        reducer: State.(Async<T>) -> State,
    ): Job {
        // Loading keeps the retained value, if any
        setState { this.reducer(Loading(retainValue?.get(this)?.invoke())) }

        return this
            .catch { error ->
                setState { this.reducer(Fail(error, retainValue?.get(this)?.invoke())) }
            }
            .onEach { value ->
                setState { this.reducer(Success(value)) }
            }
            .launchIn(coroutineScope + (context ?: EmptyCoroutineContext))
    }

    fun <T> Flow<T>.executeInternal(
        context: CoroutineDispatcher? = null,
        retainValue: KProperty1<State, Async<T>?>? = null,
        reducer: State.(Async<T>) -> State,
    ): Job = execute(context, retainValue, reducer)

    /**
     * Forwards to the open execute overload, so a subclass override of that method also applies
     * here.
     */
    private fun <T> (suspend () -> T).executeInternal(
        context: CoroutineDispatcher? = null,
        retainValue: KProperty1<State, Async<T>?>? = null,
        mutex: Mutex? = null,
        reducer: State.(Async<T>) -> State,
    ) : Job = execute(context, retainValue, mutex, reducer)

    /**
     * Unlike the Flow variant, a null context falls back to Dispatchers.Main here.
     */
    open fun <T> (suspend () -> T).execute(
        context: CoroutineDispatcher? = null,
        retainValue: KProperty1<State, Async<T>?>? = null,
        mutex: Mutex? = null,
        reducer: State.(Async<T>) -> State,
    ): Job {
        // Loading keeps the retained value, if any
        setState { this.reducer(Loading(retainValue?.get(this)?.invoke())) }

        // With a mutex, runs are serialized; cancellation is rethrown, not reported as Fail
        return coroutineScope.launch(context ?: Dispatchers.Main) {
            if (mutex == null) {
                try {
                    val result = this@execute()
                    setState { this.reducer(Success(result)) }
                } catch (e: CancellationException) {
                    // On the JVM this is the same type that coroutine cancellation throws, so a
                    // cancelled run ends quietly instead of becoming Fail.
                    throw e
                } catch (e: Throwable) {
                    setState { this.reducer(Fail(e, retainValue?.get(this)?.invoke())) }
                }
            } else {
                // Loading was already set before the lock is awaited, so a queued run shows
                // Loading while it waits for an earlier run to finish.
                mutex.withLock {
                    try {
                        val result = this@execute()
                        setState { this.reducer(Success(result)) }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        setState { this.reducer(Fail(e, retainValue?.get(this)?.invoke())) }
                    }
                }
            }
        }
    }

}
