package com.renvator.library_basics.ext

import com.renvator.library_basics.net.NetworkErrorCodes
import rxhttp.wrapper.exception.ParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * A request error's code and the message shown for it: a server answer's own code and message,
 * else 99999 (NetworkErrorCodes.UNKNOWN_ERROR) with a message by the kind of failure.
 */
object ErrorMessages {
    @JvmStatic
    fun getErrorCode(e: Throwable): Int = when (e) {
        is ParseException -> e.errorCode.toIntOrNull() ?: NetworkErrorCodes.UNKNOWN_ERROR.toInt()
        else -> NetworkErrorCodes.UNKNOWN_ERROR.toInt()
    }

    /** A failure with no server answer (99999): a cached list may stand in for the page. */
    @JvmStatic
    fun isCacheable(code: Int): Boolean = code == NetworkErrorCodes.UNKNOWN_ERROR.toInt()

    @JvmStatic
    fun getErrorMessage(e: Throwable): String = when (e) {
        is ParseException -> e.message.orEmpty()
        is UnknownHostException, is ConnectException -> "网络连接失败，请检查网络"
        is SocketTimeoutException -> "网络连接超时，请稍后重试"
        else -> e.message ?: "请求失败"
    }
}

val Throwable.errorCode: Int get() = ErrorMessages.getErrorCode(this)

val Throwable.errorMessage: String get() = ErrorMessages.getErrorMessage(this)

/** A success answer without data: ResponseParser throws it with the success code 0. */
fun isNoDataCode(code: Int): Boolean = code == 0
