/*
 * These Robolectric tests check two things: how request failures map to codes and messages, and
 * how BaseViewModel's request helpers and NetworkExecutor report loading, refresh and empty
 * states. Each failure is simulated by throwing an rxhttp ParseException from onRequest. Each test
 * then idles the main looper so that the posted state changes land before it asserts on the
 * captured LiveData values or callbacks.
 */
package com.renvator.library_basics.net

import android.os.Looper
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.library_basics.ext.rxHttpRequestCallBack
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rxhttp.wrapper.exception.ParseException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class RequestStatesTest {

    /**
     * The ParseException constructor takes a response, so a minimal local 200 reply is attached.
     * Only the code and message matter to the tests.
     */
    private fun serverError(code: String, msg: String) = ParseException(
        code, msg,
        Response.Builder().request(Request.Builder().url("http://127.0.0.1/").build())
            .protocol(Protocol.HTTP_1_1).code(200).message("OK").build()
    )

    /**
     * The state events asserted below are observed only after the queued main-looper tasks run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun errorMapping_serverCodeAndMessage_elseUnknownWithNetworkText() {
        val server = serverError("1001", "请先登录")
        // A numeric code string parses to its Int, and the server message is kept as is.
        assertEquals(1001, ErrorMessages.getErrorCode(server))
        assertEquals("请先登录", ErrorMessages.getErrorMessage(server))
        // An exception with no server code gets 99999, with a text chosen by its type: no host
        // versus timeout.
        assertEquals(99999, ErrorMessages.getErrorCode(UnknownHostException("x")))
        assertEquals("网络连接失败，请检查网络", ErrorMessages.getErrorMessage(UnknownHostException("x")))
        assertEquals("网络连接超时，请稍后重试", ErrorMessages.getErrorMessage(SocketTimeoutException()))
        // A non-numeric code such as "oops" also falls back to 99999.
        assertEquals(99999, ErrorMessages.getErrorCode(serverError("oops", "m")))
    }

    @Test
    fun rxHttpRequest_endsWithLoadingHidden_andCustomOnErrorGetsTheFailure() {
        val vm = BaseViewModel()
        val settings = mutableListOf<ErrorSetting>()
        // observeForever needs no lifecycle owner, so every emitted ErrorSetting is recorded in
        // order, and last() is the final state.
        vm.uiChange.settingEvent.observeForever { settings.add(it) }
        var failure: Throwable? = null
        vm.rxHttpRequest {
            // loadingType 1 shows a loading state. The last event must hide it again and still
            // carry requestCode "list".
            loadingType = 1
            requestCode = "list"
            onRequest = { throw serverError("500", "服务器错误") }
            // The custom onError is expected to receive the thrown exception itself, so its
            // message is the server's.
            onError = { failure = it }
        }
        idle()
        assertFalse(settings.last().isShow)
        assertEquals("list", settings.last().requestCode)
        assertEquals("服务器错误", failure?.message)
    }

    @Test
    fun rxHttpRequestCallBack_failureWithOnError_hidesTheLoading() {
        val vm = BaseViewModel()
        val settings = mutableListOf<ErrorSetting>()
        vm.uiChange.settingEvent.observeForever { settings.add(it) }
        vm.rxHttpRequestCallBack<Unit> {
            loadingType = 1
            onRequest = { throw serverError("500", "服务器错误") }
            onError = { }
        }
        idle()
        assertFalse(settings.last().isShow)
    }

    @Test
    fun rxHttpRequest_code1004IsAnEmptyResult_notAnError() {
        val vm = BaseViewModel()
        var empty: CancelEvent? = null
        var errors = 0
        val manager = object : StateManager {
            override fun onShowLoading(config: LoadingConfig) {}
            override fun onHideLoading(config: LoadingConfig) {}
            override fun onSuccess() {}
            override fun onError(error: ErrorInfo): Boolean { errors++; return true }
            override fun onEmpty(empty0: CancelEvent): Boolean { empty = empty0; return true }
        }
        NetworkExecutor(DefaultNetworkEnvironment(kotlinx.coroutines.MainScope(), manager))
            .execute(NetworkConfig(onRequest = { throw serverError("1004", "") }, requestCode = "feed"))
        idle()
        assertEquals("feed", empty?.requestCode)
        assertEquals(0, errors)
        assertFalse(vm.uiChange.resetStatusEvent.value == true)
    }

    @Test
    fun refreshRequest_successMarksRefreshDone() {
        val vm = BaseViewModel()
        vm.rxHttpRequest {
            // loadingType 2 is the refresh mode. A successful onRequest is expected to set
            // refreshState to true.
            loadingType = 2
            onRequest = { }
        }
        idle()
        assertTrue(vm.uiChange.refreshState.value == true)
    }
}
