package com.talvirel.module_im.retry

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Retries the IM connect and login with a doubling delay, a few times at most.
 */
class RetryManager(private val maxAttempts: Int = 5, private val baseDelayMs: Long = 1000) {
    enum class RetryState { IDLE, RETRYING, SUCCESS, FAILED }

    data class RetryInfo(val state: RetryState, val attempt: Int, val maxAttempts: Int)

    private val handler = Handler(Looper.getMainLooper())
    private val _retryState = MutableStateFlow(RetryState.IDLE)
    private val _retryResult = MutableStateFlow(RetryState.IDLE)
    private var attempt = 0

    val retryState: StateFlow<RetryState> = _retryState
    val retryResult: StateFlow<RetryState> = _retryResult

    /** Runs [block] after the next delay; past the last attempt the result is FAILED. */
    @Synchronized
    fun retry(block: () -> Unit) {
        handler.removeCallbacksAndMessages(null)
        if (attempt >= maxAttempts) {
            _retryState.value = RetryState.FAILED
            _retryResult.value = RetryState.FAILED
            return
        }
        val delay = baseDelayMs shl attempt
        attempt++
        _retryState.value = RetryState.RETRYING
        handler.postDelayed({ block() }, delay)
    }

    fun retryLogin(userId: String, userSig: String, block: (String, String) -> Unit) = retry { block(userId, userSig) }

    /** A restored network gives the retries a fresh count. */
    @Synchronized
    fun onNetworkRestored() {
        if (_retryState.value == RetryState.FAILED) reset()
    }

    @Synchronized
    fun onLoginSuccess() {
        reset()
        _retryResult.value = RetryState.SUCCESS
    }

    @Synchronized
    fun reset() {
        stop()
        attempt = 0
    }

    @Synchronized
    fun stop() {
        handler.removeCallbacksAndMessages(null)
        _retryState.value = RetryState.IDLE
    }

    fun getRetryInfo() = RetryInfo(_retryState.value, attempt, maxAttempts)
}
