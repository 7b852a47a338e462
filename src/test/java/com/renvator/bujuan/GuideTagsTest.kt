package com.renvator.bujuan

import com.renvator.bujuan.data.viewmodel.GuideViewModel
import com.renvator.event.SignedIn
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartScreens

@RunWith(RobolectricTestRunner::class)
@Config(application = app.common.CommonApplication::class)
class GuideTagsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    /** The onboarding guide (job 14) loads the interest tag groups from the server. */
    @Test
    fun guideLoadsTagGroups() {
        SignedIn.user("13800000151")
        val vm = GuideViewModel()
        vm.loadUserLiveLabel()
        SignedIn.await { vm.tagGroups.value != null }
        assertEquals(listOf("择校", "留学"), vm.tagGroups.value!!.map { it.categoryName })
    }
}
