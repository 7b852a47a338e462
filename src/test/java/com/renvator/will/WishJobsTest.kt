package com.renvator.will

import app.ui.state.UiState
import app.will.ActionType
import app.will.router.DetailRoute
import app.will.router.ListRoute
import com.renvator.event.SignedIn
import com.renvator.will.data.vm.WillDetailViewModel
import com.renvator.will.data.vm.WillListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartScreens

@RunWith(RobolectricTestRunner::class)
class WishJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    /** Viewing a wish (W3) and blessing it raises its bless count on the detail. */
    @Test
    fun blessAWish() {
        SignedIn.user("13800000001")
        val vm = WillDetailViewModel(DetailRoute("70001"))
        vm.loadWillDetail()
        SignedIn.await { vm.detailState !is UiState.Loading }
        val before = vm.willInfo!!.counts?.blessCount ?: 0
        vm.willAction(ActionType.ActionBless)
        SignedIn.await { (vm.willInfo!!.counts?.blessCount ?: 0) > before }
        assertEquals(before + 1, vm.willInfo!!.counts!!.blessCount)
    }

    /** My wishes (W4) lists the signed-in user's own wish, not the placeholder card. */
    @Test
    fun myWishesListsOwnWish() {
        SignedIn.user("13800000002")
        val vm = WillListViewModel(ListRoute("70001"))
        vm.fetchMyWills(true)
        SignedIn.await { vm.myWills !is UiState.Loading }
        assertFalse(vm.isWillListEmpty())
        assertEquals(0, vm.initialIndex)
    }
}
