/*
 * Drives the onboarding guide and the new-user sign-in through Robolectric against the test
 * server, then reads back what the server stored. Each test signs in its own phone number, taps
 * through the guide's fragments or view model, and uses awaitMain to pump the main looper until
 * the next page, row or server change appears. The Screens rule closes every activity a test
 * opened, so one guide's screens do not carry into the next test. Results are checked through
 * UserSession calls rather than through view state.
 */
package com.renvator.bujuan

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.renvator.bujuan.ui.HomeActivity
import com.renvator.bujuan.ui.guide.GuideActivity
import com.renvator.bujuan.ui.guide.GuideFragmentFour
import com.renvator.bujuan.ui.guide.GuideFragmentOne
import com.renvator.bujuan.ui.guide.GuideFragmentThree
import com.renvator.bujuan.ui.guide.GuideFragmentTwo
import androidx.lifecycle.ViewModelProvider
import com.renvator.event.Screens
import com.renvator.event.awaitMain
import com.renvator.module_common.manager.MmkvInitTask
import com.renvator.newer.NewerActivity
import com.renvator.newer.vm.NewerViewModelV3
import com.talvirel.module_login.data.response.LoginConfigParams
import com.talvirel.module_login.ui.PhoneLoginActivity
import login.LoginType
import user.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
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

    /**
     * The rule sits on the getter so JUnit finds it; after each test it tears down what pages.open
     * set up.
     */
    @get:Rule
    val pages = Screens()

    /** The onboarding guide: name, identity and stage are saved, the interest tags show, and finishing opens home. */
    @Test
    fun guideSavesProfileThenOpensHome() {
        val token = UserSession.signIn("13800000161").first
        val activity = pages.open(Robolectric.buildActivity(GuideActivity::class.java)).get()
        // Waits until a fragment of the given type is visible, then returns that one; single
        // throws if several are visible.
        fun <T> page(type: Class<T>): T {
            awaitMain { activity.supportFragmentManager.fragments.any { type.isInstance(it) && it.isVisible } }
            // filterIsInstance(type) yields T, which has no isVisible, so each item is cast back
            // to Fragment.
            return activity.supportFragmentManager.fragments.filterIsInstance(type).single { (it as androidx.fragment.app.Fragment).isVisible }
        }
        // Rows are bound only after layout runs on the looper, so the tap waits until the holder
        // exists.
        fun RecyclerView.tap(position: Int) {
            awaitMain { findViewHolderForAdapterPosition(position) != null }
            findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        page(GuideFragmentOne::class.java).binding.apply {
            inputEditText.setText("小林")
            buttonBinding.goButton.performClick()
        }
        // Row 0 on the identity page is what the server later holds as feature "0"; row 2 on the
        // stage list becomes readStage "3".
        page(GuideFragmentTwo::class.java).binding.recyclerView.tap(0)
        page(GuideFragmentThree::class.java).binding.secondRecyclerView.tap(2)
        val four = page(GuideFragmentFour::class.java)
        awaitMain { (four.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        // The interest page shows exactly two tags for this user.
        assertEquals(2, four.binding.recyclerView.adapter!!.itemCount)
        four.binding.buttonBinding.goButton.performClick()
        // peek leaves the intent queued, so nextStartedActivity below still returns it.
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The server clears newFlag only after finishing, so the test waits for that before
        // reading the detail it asserts on.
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
        val (fm, two) = identityPage("王老师")
        // Row 2 is the identity that has no third guide page.
        awaitMain { two.binding.recyclerView.findViewHolderForAdapterPosition(2) != null }
        two.binding.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(View.VISIBLE, two.binding.commonBtn.goButton.visibility)
        // The guide must neither move on nor ever add GuideFragmentThree.
        assertTrue(two.isVisible && fm.fragments.none { it is GuideFragmentThree })
    }

    /** A parent names a child and picks no stage for it: the child is saved with no stage, not the text "null". */
    @Test
    fun childWithoutStageIsSavedWithNoStage() {
        val token = UserSession.signIn("13800000184").first
        // The test takes the same first page as the other tests, with another name.
        val (fm, two) = identityPage("李女士")
        awaitMain { two.binding.recyclerView.findViewHolderForAdapterPosition(1) != null }
        // Row 1 is the identity that leads on to the stage page for a child.
        two.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        awaitMain { fm.fragments.any { it is GuideFragmentThree && it.isVisible } }
        val three = fm.fragments.filterIsInstance<GuideFragmentThree>().single { it.isVisible }
        // The footer tap is followed by a wait for a first child row in firstRecyclerView, whose
        // name field is then filled.
        three.binding.footerText.performClick()
        awaitMain { three.binding.firstRecyclerView.findViewHolderForAdapterPosition(0) != null }
        three.binding.firstRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(bujuan.R.id.et_name).setText("小明")
        three.binding.titleText.performClick()
        // The child only shows up through the server, so its relation list is polled until it is
        // not empty.
        val children = { UserSession.post("/app/v1/user/center/relation", "", token).asJsonArray }
        awaitMain { children().size() > 0 }
        val child = children().single().asJsonObject
        assertEquals("小明", child["userName"].asString)
        // A missing stage and a JSON null both pass; the string "null" fails both checks.
        assertTrue(child.toString(), child["stage"] == null || child["stage"].isJsonNull)
    }

    /** A new user's sign-in opens the onboarding; its answers reach the server and finishing opens home. */
    @Test
    fun newUserSignInReachesOnboarding() {
        MmkvInitTask().run(MmkvInitTask.TASK_NAME)
        val login = pages.open(Robolectric.buildActivity(PhoneLoginActivity::class.java)).get()
        // A one-click login for a number not used elsewhere in this class is what sends the user
        // to onboarding.
        login.viewModel.login(LoginType.ONE_CLICK, LoginConfigParams(alitoken = "t", mobile = "13800000163", userType = "0"))
        var next: android.content.Intent? = null
        awaitMain {
            // generateSequence drains started intents until one targets NewerActivity, dropping
            // the others; it ends at the first null.
            next = generateSequence { shadowOf(login).nextStartedActivity }.firstOrNull { it.component?.className == NewerActivity::class.java.name }
            next != null
        }
        val guide = pages.open(Robolectric.buildActivity(NewerActivity::class.java, next)).get()
        val vm = ViewModelProvider(guide)[NewerViewModelV3::class.java]
        awaitMain { vm.stepIndex == 1 }
        assertEquals(1, vm.stepIndex)
        // These answers come back below as feature "1" and stage "3" with isComplete true.
        vm.saveV3("1", "3", listOf("GB"), "")
        awaitMain { shadowOf(guide).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
        // Signing the same number in again gives a token for reading that user's onboarding info.
        val info = UserSession.post("/app/v2/user/guide/onboarding/info", "", UserSession.signIn("13800000163").first).asJsonObject
        assertEquals(listOf("1", "3", true), listOf(info["feature"].asString, info["stage"].asString, info["isComplete"].asBoolean))
    }

    /** Opens the guide, names the user [name] and goes on to the identity page. */
    private fun identityPage(name: String): Pair<FragmentManager, GuideFragmentTwo> {
        val fm = pages.open(Robolectric.buildActivity(GuideActivity::class.java)).get().supportFragmentManager
        // Right after opening, only the first guide page exists, so single finds it.
        fm.fragments.filterIsInstance<GuideFragmentOne>().single().binding.apply {
            inputEditText.setText(name)
            buttonBinding.goButton.performClick()
        }
        awaitMain { fm.fragments.any { it is GuideFragmentTwo && it.isVisible } }
        // The Pair hands back the fragment manager too, so callers can check which pages were
        // added.
        return fm to fm.fragments.filterIsInstance<GuideFragmentTwo>().single()
    }
}
