package com.renvator.school

import com.renvator.school.data.vm.SchoolDetailState
import com.renvator.school.data.vm.SchoolDetailVM
import com.renvator.school.ui.compare.SchoolCompareActivity
import com.renvator.school.ui.compare.SchoolCompareState
import com.renvator.school.ui.compare.SchoolCompareViewModel
import com.renvator.school.ui.favorite.FavoriteState
import com.renvator.school.ui.favorite.SchoolFavoriteActivity
import com.renvator.school.ui.favorite.SchoolFavoriteViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartScreens
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SchoolDetailTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    private fun openDetail() = openSchoolScreen(SchoolDetailActivity::class.java, SchoolDetailVM::class.java, { putExtra("schoolId", 20001L).putExtra("schoolName", "启明") }) {
        it.uiStateFlow.value is SchoolDetailState.Success
    }

    /** S6 + S7: 对比 on the detail bar puts the school in the server's compare pool and opens the compare page, which shows it. */
    @Test
    fun compareFromTheDetailBar() {
        signInUser("13800000142")
        openDetail().onComparisonTap()
        StartScreens().idle(Duration.ofMillis(1000))
        assertEquals(SchoolCompareActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        val compare = openSchoolScreen(SchoolCompareActivity::class.java, SchoolCompareViewModel::class.java) { it.state.value is SchoolCompareState.SuccessState }
        assertEquals(listOf(20001L), (compare.state.value as SchoolCompareState.SuccessState).items.map { it.schoolId })
    }

    /** S3 + S4 + S5: the detail page opened for a school shows its sections; 收藏 saves it on the server, and my favourites page then lists it. */
    @Test
    fun detailShowsAndCollectSavesTheSchool() {
        signInUser("13800000141")
        val vm = openDetail()
        val state = vm.uiStateFlow.value as SchoolDetailState.Success
        assertEquals("启明国际学校", state.response.header.name)
        assertTrue(!state.response.bottomBar.isCollected && state.sections.size > 1)

        vm.onCollectToggle()
        StartScreens().idle(Duration.ofMillis(1000))
        val favourites = openSchoolScreen(SchoolFavoriteActivity::class.java, SchoolFavoriteViewModel::class.java) { it.listStateFlow.value is FavoriteState.Success }
        assertEquals(listOf("20001"), (favourites.listStateFlow.value as FavoriteState.Success).items.map { it.id })
    }
}
