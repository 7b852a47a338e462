/*
 * Checks that CommonStateManager, wrapped around a page-level StateManager, passes server error
 * codes on to that handler, except code 1001, which it handles itself.
 */
package com.renvator.module_common.config.http

import com.renvator.library_basics.net.CancelEvent
import com.renvator.library_basics.net.ErrorInfo
import com.renvator.library_basics.net.LoadingConfig
import com.renvator.library_basics.net.StateManager
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rxhttp.wrapper.exception.ParseException

@RunWith(RobolectricTestRunner::class)
class CommonStateManagerTest {
    /** A server error code reaches the page's handler, except 1001 (not logged in), which stops at the common one. */
    @Test
    fun serverErrorsAreForwardedButNotLoggedInStops() {
        val forwarded = mutableListOf<Int>()
        // The wrapped handler only records each error code it receives. Its other callbacks do
        // nothing.
        val manager = CommonStateManager(object : StateManager {
            override fun onShowLoading(config: LoadingConfig) {}
            override fun onHideLoading(config: LoadingConfig) {}
            override fun onSuccess() {}
            override fun onError(error: ErrorInfo): Boolean {
                forwarded += (error.throwable as ParseException).errorCode.toInt()
                return true
            }
            override fun onEmpty(empty: CancelEvent) = false
        })
        // ParseException takes an OkHttp response, so a minimal 200 response to a loopback URL is
        // built just to carry the codes.
        val response = Response.Builder().request(Request.Builder().url("http://127.0.0.1/").build())
            .protocol(Protocol.HTTP_1_1).code(200).message("OK").build()
        // The codes are sent in order, 1001 first and then 500, through the wrapper's own onError.
        for (code in listOf("1001", "500")) {
            manager.onError(ErrorInfo(ParseException(code, "msg", response), "r", 0, false, null))
        }
        // Only 500 arrives, so 1001 was stopped before reaching the wrapped onError.
        assertEquals(listOf(500), forwarded)
    }
}
