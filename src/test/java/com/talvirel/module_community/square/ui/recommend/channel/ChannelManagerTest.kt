package com.talvirel.module_community.square.ui.recommend.channel

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.renvator.module_common.data.response.BaseChannelRes
import com.renvator.school.awaitSchool
import com.talvirel.module_core.recommend.data.viewmodel.CoreRecommendViewModel
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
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
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    private fun mine(token: String) = post("/content/v1/channel/my", "", token).asJsonArray.map { it.asJsonObject["channelId"].asString }

    private fun tap(list: RecyclerView, name: String) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0); list.layout(0, 0, 1080, 1920)
        val tags = (0 until list.childCount).map { list.getChildAt(it) }
        tags.firstOrNull { it.findViewById<TextView>(R.id.tag_text).text.endsWith(name) }?.performClick()
            ?: error("no $name among ${tags.map { it.findViewById<TextView>(R.id.tag_text).text }}")
    }

    /** F2: a channel from "more" is added, then in edit mode removed again; the server keeps my list, and the feed gets it when the dialog closes. */
    @Test
    fun addAndRemoveAChannel() {
        val token = signIn("13800000161").first
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val vm = CoreRecommendViewModel()
        var closedWith: List<BaseChannelRes>? = null
        val dialog = ChannelManagerDialog.newInstance(vm, { closedWith = it })
        dialog.show(activity.supportFragmentManager, "channels")
        awaitSchool { dialog.view != null }
        val view = dialog.requireView()
        awaitSchool { (view.findViewById<RecyclerView>(R.id.manager_list).adapter?.itemCount ?: 0) > 0 }
        tap(view.findViewById(R.id.manager_list), "留学")
        awaitSchool { "4" in mine(token) }
        assertEquals(listOf("1", "2", "3", "4"), mine(token))
        view.findViewById<TextView>(R.id.title_text).performClick()
        tap(view.findViewById(R.id.channel_list), "留学")
        awaitSchool { "4" !in mine(token) }
        assertEquals(listOf("1", "2", "3"), mine(token))
        dialog.dismiss()
        awaitSchool { closedWith != null }
        assertEquals(listOf("1", "2", "3"), closedWith?.map { it.channelId })
    }
}
