package com.renvator.will

import android.os.Looper
import app.ui.state.UiState
import com.renvator.will.data.vm.WillHomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartScreens
import com.renvator.event.Screens

@RunWith(RobolectricTestRunner::class)
@Config(application = app.common.CommonApplication::class)
class WillHomeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    @get:Rule
    val pages = Screens()

    /** The lantern wall (W1) loads the public wish page, and the count shown comes from the page's extra JSON. */
    @Test
    fun wishWallLoadsPublicWishesAndTotal() {
        val vm = WillHomeViewModel()
        vm.fetchMyWills()
        repeat(100) {
            if (vm.getListState() !is UiState.Loading) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val wishes = (vm.getListState() as UiState.Success).result
        assertTrue(wishes.isNotEmpty() && wishes.all { it.wishId.isNotEmpty() })
        assertEquals(wishes.size.toString(), vm.getTotal())
    }
}
