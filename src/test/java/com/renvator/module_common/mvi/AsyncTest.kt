/*
 * Checks, for each Async state, whether it carries data, counts as complete and asks for a load.
 */
package com.renvator.module_common.mvi

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AsyncTest {
    @Test
    fun onlySuccessHoldsData_andEachStateSaysWhetherToLoad() {
        val ok: Async<String> = Success("list")
        assertEquals("list", ok.dataOrNull())
        assertTrue(ok.complete && !ok.shouldLoad)

        val failed: Async<String> = Fail(RuntimeException("x"))
        assertNull(failed.dataOrNull())
        assertTrue(failed.complete && failed.shouldLoad)

        val start: Async<String> = Uninitialized("cached")
        // Invoking the state returns the value it was built with. dataOrNull still gives null
        // here, because it yields data for Success only.
        assertEquals("cached", start())
        assertNull(start.dataOrNull())
        assertFalse(start.complete)
        assertTrue(start.shouldLoad)

        val loading: Async<String> = Loading()
        assertFalse(loading.complete || loading.shouldLoad)
    }
}
