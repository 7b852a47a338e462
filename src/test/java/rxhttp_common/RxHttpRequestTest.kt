/*
 * Sends real HTTP requests through RxHttp to the local StubServer and checks both outcomes of
 * parsing. A success body becomes SchoolListFilters, and an error reply surfaces as ParseException
 * carrying the server's code.
 */
package rxhttp_common

import com.renvator.school.data.model.SchoolFilterOption
import com.renvator.school.data.model.SchoolListFilters
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rxhttp.wrapper.exception.ParseException
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class RxHttpRequestTest {
    /** A request goes over HTTP to the server stand-in and its envelope is unwrapped by ResponseParser. */
    @Test
    fun requestParsesIntoCallerTypeOrFailsWithServerCode() = runBlocking {
        // StubServer.start(0) returns the port it bound, and the URL is built from that port.
        val base = "http://127.0.0.1:${StubServer.start(0)}/app/v1/school-wiki"
        val filters = RxHttp.postJson("$base/filter-options").setDecoderEnabled(false)
            .toAwaitResponse<SchoolListFilters>().await()
        assertEquals(listOf("北京", "上海"), filters.cities)
        assertEquals(SchoolFilterOption("2", "小学"), filters.stages[0])

        val error = runCatching {
            RxHttp.postJson("$base/detail").add("id", "none").toAwaitResponse<Any>().await()
        }.exceptionOrNull() as ParseException
        // errorCode is a String, so the code is compared as "1".
        assertEquals("1", error.errorCode)
    }
}
