package com.renvator.bujuan

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renvator.bujuan.ui.HomeActivity
import com.renvator.bujuan.ui.guide.GuideActivity
import com.renvator.bujuan.ui.guide.GuideFragmentFour
import com.renvator.bujuan.ui.guide.GuideFragmentOne
import com.renvator.bujuan.ui.guide.GuideFragmentThree
import com.renvator.bujuan.ui.guide.GuideFragmentTwo
import com.renvator.event.awaitMain
import user.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartScreens

@RunWith(RobolectricTestRunner::class)
class GuideTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    /** The onboarding guide (job 14): name, identity and stage are saved, the interest tags show, and finishing opens home. */
    @Test
    fun guideSavesProfileThenOpensHome() {
        val token = UserSession.signIn("13800000161").first
        val activity = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        fun <T> page(type: Class<T>): T {
            awaitMain { activity.supportFragmentManager.fragments.any { type.isInstance(it) && it.isVisible } }
            return activity.supportFragmentManager.fragments.filterIsInstance(type).single { (it as androidx.fragment.app.Fragment).isVisible }
        }
        fun RecyclerView.tap(position: Int) {
            awaitMain { findViewHolderForAdapterPosition(position) != null }
            findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        page(GuideFragmentOne::class.java).binding.apply {
            inputEditText.setText("小林")
            buttonBinding.goButton.performClick()
        }
        page(GuideFragmentTwo::class.java).binding.recyclerView.tap(0)
        page(GuideFragmentThree::class.java).binding.secondRecyclerView.tap(2)
        val four = page(GuideFragmentFour::class.java)
        awaitMain { (four.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, four.binding.recyclerView.adapter!!.itemCount)
        four.binding.buttonBinding.goButton.performClick()
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        awaitMain { !UserSession.detail(token)["newFlag"].asBoolean }
        val user = UserSession.detail(token)
        assertEquals(listOf("小林", "0"), listOf(user["userName"].asString, user["feature"].asString))
        assertEquals("3", user["readStage"].asString)
        assertEquals(false, user["newFlag"].asBoolean)
    }

    /** A practitioner has no later guide page: the identity page offers the finish button and stays. */
    @Test
    fun practitionerFinishesOnIdentityPage() {
        UserSession.signIn("13800000162").first
        val activity = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        fm.fragments.filterIsInstance<GuideFragmentOne>().single().binding.apply {
            inputEditText.setText("王老师")
            buttonBinding.goButton.performClick()
        }
        awaitMain { fm.fragments.any { it is GuideFragmentTwo && it.isVisible } }
        val two = fm.fragments.filterIsInstance<GuideFragmentTwo>().single()
        awaitMain { two.binding.recyclerView.findViewHolderForAdapterPosition(2) != null }
        two.binding.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(View.VISIBLE, two.binding.commonBtn.goButton.visibility)
        assertTrue(two.isVisible && fm.fragments.none { it is GuideFragmentThree })
    }
}
