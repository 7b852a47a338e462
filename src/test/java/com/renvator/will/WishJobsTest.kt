package com.renvator.will

import app.ui.state.UiState
import app.will.ActionType
import app.will.router.DetailRoute
import app.will.router.ListRoute
import com.renvator.event.awaitMain
import user.UserSession
import com.renvator.will.data.vm.WillDetailViewModel
import com.renvator.will.data.vm.WillHomeViewModel
import com.renvator.will.data.vm.WillListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
        UserSession.signIn("13800000001").first
        val vm = WillDetailViewModel(DetailRoute("70001"))
        vm.loadWillDetail()
        awaitMain { vm.detailState !is UiState.Loading }
        val before = vm.willInfo!!.counts?.blessCount ?: 0
        vm.willAction(ActionType.ActionBless)
        awaitMain { (vm.willInfo!!.counts?.blessCount ?: 0) > before }
        assertEquals(before + 1, vm.willInfo!!.counts!!.blessCount)
    }

    /** My wishes (W4) lists the signed-in user's own wish, not the placeholder card. */
    @Test
    fun myWishesListsOwnWish() {
        UserSession.signIn("13800000002").first
        val vm = WillListViewModel(ListRoute("70001"))
        vm.fetchMyWills(true)
        awaitMain { vm.myWills !is UiState.Loading }
        assertFalse(vm.isWillListEmpty())
        assertEquals(0, vm.initialIndex)
    }

    /** The wish home (W1) shows the public wishes with the count from the page's extra, and reads the campaign config. */
    @Test
    fun wishHomeListsWishesAndConfig() {
        UserSession.signIn("13800000003").first
        val vm = WillHomeViewModel()
        vm.fetchMyWills()
        vm.fetchConfig()
        awaitMain { vm.getListState() is UiState.Success && vm.getWishEntry() != null }
        val wishes = vm.getListState().getData()!!
        assertTrue(wishes.isNotEmpty())
        assertEquals(wishes.size.toString(), vm.getTotal())
        assertTrue(vm.getInEffectivePeriod())
    }
}
