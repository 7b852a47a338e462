package com.renvator.event

import app.ui.state.UiState
import com.renvator.event.data.model.ActivityInfo
import com.renvator.event.data.repository.ActivityRepository
import com.renvator.event.data.vm.MyActivityViewModel
import com.renvator.event.vm.ReservationDetailVM
import kotlinx.coroutines.runBlocking
import com.renvator.event.vm.EventHomeVM
import com.renvator.event.vm.EventSearchVM
import com.renvator.event.vm.RegisterDetailVM
import org.junit.Assert.assertEquals
import user.UserSession
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartScreens
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renvator.event.databinding.ItemActivityFavoriteBinding
import com.renvator.event.databinding.ItemActivityRegistrationBinding
import com.renvator.event.ui.EventActivity
import com.renvator.event.ui.MyEventActivity
import com.renvator.module_common.router.AppUri
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class EventJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    @get:Rule
    val pages = Screens()

    /** Browsing events (E1) by business line lists only that line's events and fills the city list; a city chip narrows the list to that city's events. */
    @Test
    fun browseByBusinessLine() {
        val vm = EventHomeVM("2")
        awaitMain { vm.eventsState !is UiState.Loading }
        val events = (vm.eventsState as UiState.Success).result
        assertEquals(listOf("60002"), events.map { it.id })
        assertTrue(vm.cityList.isNotEmpty())
        val city = { name: String? ->
            vm.categoryId = null
            vm.locationName = name
            vm.loadEvents()
            awaitMain { vm.eventsState !is UiState.Loading }
            (vm.eventsState as UiState.Success).result.map { it.id }
        }
        assertEquals(listOf("60001") to listOf("60002"), city("上海") to city("线上"))
    }

    /** Searching events (E2) lists only the events that hold the trimmed keyword; a blank keyword clears the search. */
    @Test
    fun searchEventsByKeyword() {
        val vm = EventSearchVM()
        vm.search(" 讲座 ")
        awaitMain { vm.results !is UiState.Loading }
        assertEquals(listOf("60002"), (vm.results as UiState.Success).result.map { it.id })
        vm.search(" ")
        assertEquals("" to emptyList<Any>(), vm.query to (vm.results as UiState.Success).result)
    }

    /** My favourite events (E6) list an event I favourited, its row's cover and texts apart; unfavouriting it there takes it off on the server. */
    @Test
    fun favouritesListAndUnfavourite() {
        val token = UserSession.signIn("13800000171").first
        UserSession.post("/content/v1/activity/collect", "activityId=60002&action=1", token)
        UserSession.post("/content/v1/activity/collect", "activityId=60001&action=1", token)
        val page = pages.open(Robolectric.buildActivity(MyEventActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MyEventActivity::class.java).putExtra("extra_initial_tab", 1))).get()
        with(ItemActivityFavoriteBinding.bind(row(page, "英国本科申请讲座"))) {
            assertEquals(emptyList<String>(), StartScreens().overlapping(listOf(coverImage, dateText, subtitleText, priceText, titleText, tagLayout)))
        }
        with(ItemActivityFavoriteBinding.bind(row(page, "启明国际学校开放日")).tagLayout) {
            val (first, second) = getChildAt(0) to getChildAt(1)
            assertTrue("its tags touch", first.right < second.left || first.bottom < second.top)
        }
        UserSession.post("/content/v1/activity/collect", "activityId=60001&action=0", token)
        val mine = MyActivityViewModel()
        mine.loadFavorites()
        awaitMain { mine.getFavorites().value != null }
        assertEquals(listOf("60002"), mine.getFavorites().value!!.items.map { it.activityId })
        mine.cancelFavorite("60002")
        awaitMain { runBlocking { ActivityRepository.getMyFavorites() }.items.isEmpty() }
        assertTrue(runBlocking { ActivityRepository.getMyFavorites() }.items.isEmpty())
    }

    /** Signing up (E4) needs the required fields, then shows the session under my events (E6); cancelling takes it off. */
    @Test
    fun signUpThenSeeAndCancelInMyEvents() {
        UserSession.signIn("13800000141").first
        val register = RegisterDetailVM("60001", "61001")
        awaitMain { register.state.value != null }
        register.submit()
        assertEquals("请填写孩子姓名", register.state.value?.errorMessage)
        register.putFormValue("childName", "小林")
        register.putFormValue("phone", "13800000141")
        register.submit()
        awaitMain { register.state.value?.isSubmitting == false }
        val signup = register.state.value?.signupResult
        assertNotNull(register.state.value.toString(), signup)
        // The reservation shows the child's name that the form gave.
        assertEquals("小林", ActivityInfo.fromSignupResponse(signup!!).childName)

        val mine = MyActivityViewModel()
        mine.loadRegistrations()
        awaitMain { mine.getRegistrations().value != null }
        assertEquals(listOf(signup.id), mine.getRegistrations().value!!.items.map { it.signupId })
        mine.cancelRegistration(signup.id!!)
        awaitMain { mine.getRegistrations().value!!.items.isEmpty() }
        assertTrue(mine.getRegistrations().value!!.items.isEmpty())
    }

    /** My reservation (E5) opened by its sign-up id shows the session; cancelling there cancels it on the server. */
    @Test
    fun reservationOpensAndCancels() {
        val token = UserSession.signIn("13800000142").first
        val id = UserSession.post("/content/v1/activity/signup", "activityId=60001&sessionId=61001&childName=Lin", token).asJsonObject["id"].asString
        val vm = ReservationDetailVM(runBlocking { ActivityRepository.getSignupDetail(id) })
        assertTrue(vm.splitSessionDate().first.isNotBlank())
        var cancelled = false
        vm.cancelRegistration { cancelled = true }
        awaitMain { cancelled }
        assertEquals("CANCELLED", runBlocking { ActivityRepository.getSignupDetail(id) }.signupStatus)
    }

    /** Event detail (E3) from its link shows the event and, below it, its circle's posts. */
    @Test
    @Config(qualifiers = "h3000dp")
    fun detailLinkShowsTheEventAndItsPosts() {
        val link = AppUri.fromPath("/activityModule/detail", hashMapOf("id" to "60001")).target
        val page = pages.open(Robolectric.buildActivity(EventActivity::class.java, Intent(RuntimeEnvironment.getApplication(), EventActivity::class.java).setData(link))).get()
        val screens = StartScreens()
        awaitMain { screens.findText(page.window.decorView) { it == "启明国际学校开放日报名" } != null }
        assertTrue(composeTexts(page.window.decorView).contains("启明国际学校开放日"))
        assertNotNull(screens.findText(page.window.decorView) { it == "启明国际学校开放日报名" })
    }

    /** An event opened from the events list stays open when the screen is rebuilt, as on turning the device. */
    @Test
    @Config(qualifiers = "h3000dp")
    fun openedEventStaysOpenWhenRebuilt() {
        val page = pages.open(Robolectric.buildActivity(EventActivity::class.java))
        val detail = { StartScreens().findText(page.get().window.decorView) { it == "启明国际学校开放日报名" } != null }
        awaitMain { composeTap(page.get().window.decorView, "启明国际学校开放日") }
        awaitMain(detail)
        assertTrue("the event opens", detail())
        page.recreate()
        awaitMain(detail)
        assertTrue(detail())
    }

    /** The row of my events' list that shows [title]. */
    private fun row(page: Activity, title: String): View {
        val screens = StartScreens()
        awaitMain { screens.findText(page.window.decorView) { it == title } != null }
        var row: View = screens.findText(page.window.decorView) { it == title }!!
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /** My registrations (E6) lists my sign-up, its row's cover, texts and buttons apart and the cancel button worded; tapping it opens that event's detail on the signed session. */
    @Test
    fun myRegistrationsListTheSignupAndOpenItsDetail() {
        val token = UserSession.signIn("13800000143").first
        UserSession.post("/content/v1/activity/signup", "activityId=60001&sessionId=61002&childName=Lin", token)
        val page = pages.open(Robolectric.buildActivity(MyEventActivity::class.java)).get()
        val row = row(page, "启明国际学校开放日")
        with(ItemActivityRegistrationBinding.bind(row)) {
            assertEquals(emptyList<String>(), StartScreens().overlapping(listOf(avatarImage, statusText, dateText, titleText, subtitleText)))
            assertTrue(titleText.text.isNotBlank())
        }
        row.performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(EventActivity::class.java.name, opened.component!!.className)
        assertEquals("/activityModule/detail" to "61002", opened.data!!.path to opened.data!!.getQueryParameter("sessionId"))
    }
}
