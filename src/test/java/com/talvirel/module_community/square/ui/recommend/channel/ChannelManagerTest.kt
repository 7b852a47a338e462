/*
 * Drives the channel manager dialog against the server. One test adds a channel from the "more"
 * list and removes it again in edit mode, checking the server's saved list after each step and the
 * list handed to the close callback. The other opens the dialog from the recommend page and checks
 * it survives an activity rebuild. Both read what is shown through the adapter's channels and ask
 * the server for the signed-in user's channel ids. The companion starts the server once before any
 * test.
 */
package com.talvirel.module_community.square.ui.recommend.channel

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.renvator.event.Screens
import com.renvator.module_common.data.response.BaseChannelRes
import com.renvator.school.awaitSchool
import com.talvirel.module_community.square.adapter.ChannelManagerAdapter
import com.talvirel.module_community.square.ui.recommend.NewRecommendFragment
import com.talvirel.module_core.recommend.data.viewmodel.CoreRecommendViewModel
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import resources.R
import start.StartScreens
import user.UserSession.post
import user.UserSession.signIn

@RunWith(RobolectricTestRunner::class)
class ChannelManagerTest {
    @get:Rule
    val pages = Screens()

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    /**
     * Asks the server for the user's own channels and keeps only their ids in server order, so
     * assertions see what was saved rather than what the dialog shows.
     */
    private fun mine(token: String) = post("/content/v1/channel/my", "", token).asJsonArray.map { it.asJsonObject["channelId"].asString }

    /**
     * Channel names in the order the list's adapter holds them; the cast requires the list to use
     * ChannelManagerAdapter.
     */
    private fun names(list: RecyclerView) = (list.adapter as ChannelManagerAdapter).getChannels().map { it.channelName }

    /** Taps the tag of [name] in [list] as the list binds it. */
    private fun tap(list: RecyclerView, name: String) {
        // Binds a fresh holder at the channel's position and clicks its item view, so the click
        // runs whatever listener binding sets for that channel without needing a laid-out row.
        // indexOf gives -1 for a name not listed, so callers wait for the name first.
        val adapter = list.adapter as ChannelManagerAdapter
        val holder = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(holder, names(list).indexOf(name))
        holder.itemView.performClick()
    }

    /** F2: a channel from "more" is added, then in edit mode removed again; the server keeps my list, and the feed gets it when the dialog closes. */
    @Test
    fun addAndRemoveAChannel() {
        val token = signIn("13800000161").first
        val activity = pages.open(Robolectric.buildActivity(FragmentActivity::class.java)).get()
        val vm = CoreRecommendViewModel()
        var closedWith: List<BaseChannelRes>? = null
        // The close callback records the channels the dialog hands back; it stays null until the
        // dialog is dismissed, which the last wait relies on.
        val dialog = ChannelManagerDialog.newInstance(vm, { closedWith = it })
        dialog.show(activity.supportFragmentManager, "channels")
        awaitSchool { dialog.view != null }
        val view = dialog.requireView()
        val more = view.findViewById<RecyclerView>(R.id.manager_list)
        awaitSchool { "留学" in names(more) }
        assertEquals(listOf("留学"), names(more))
        tap(more, "留学")
        awaitSchool { "4" in mine(token) }
        // The added channel goes to the end of the saved list: the user's three channels and then
        // the new id 4.
        assertEquals(listOf("1", "2", "3", "4"), mine(token))
        val my = view.findViewById<RecyclerView>(R.id.channel_list)
        awaitSchool { "留学" in names(my) }
        // A click on the title text puts the dialog in edit mode, so the next tap on the same tag
        // removes the channel.
        view.findViewById<TextView>(R.id.title_text).performClick()
        tap(my, "留学")
        awaitSchool { "4" !in mine(token) }
        assertEquals(listOf("1", "2", "3"), mine(token))
        dialog.dismiss()
        awaitSchool { closedWith != null }
        // The callback gets the list as it stands at close, without the removed channel.
        assertEquals(listOf("1", "2", "3"), closedWith?.map { it.channelId })
    }

    /** F2: the dialog opened from the recommend page's channel bar stays, its channels listed, when the screen is rebuilt, as on turning the device. */
    @Test
    fun dialogStaysWhenRebuilt() {
        signIn("13800000361")
        val screen = pages.open(Robolectric.buildActivity(AppCompatActivity::class.java)).visible()
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, NewRecommendFragment.newInstance(), "page").commitNow()
        // Looked up afresh on each call. The dialog lives in the page fragment's child manager,
        // and after recreate both fragments are new instances, so a kept reference would point at
        // the old ones.
        fun dialog() = screen.get().supportFragmentManager.findFragmentByTag("page")?.childFragmentManager?.findFragmentByTag("ChannelManagerDialog")
        screen.get().findViewById<View>(R.id.shape_linear_layout).performClick()
        awaitSchool { dialog()?.view != null }
        screen.recreate()
        // Passes only once the restored dialog has a view again and its "more" list has been
        // filled.
        awaitSchool { dialog()?.view?.let { "留学" in names(it.findViewById(R.id.manager_list)) } == true }
        assertEquals(listOf("留学"), names(dialog()!!.requireView().findViewById(R.id.manager_list)))
    }
}
