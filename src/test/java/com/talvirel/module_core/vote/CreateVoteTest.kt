/*
 * Opens the poll page with a result code, fills its two option rows and saves twice: first with an
 * empty title, which must leave the page open, then with a title, which must finish it. The stub
 * server, MMKV and the HTTP client are set up before the page is built. The Screens rule opens the
 * page's controller. The result is read from the activity's shadow as a VotePublishInfo that holds
 * the title and both options in order.
 */
package com.talvirel.module_core.vote

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.renvator.bujuan.R
import com.renvator.event.Screens
import com.renvator.module_common.config.http.RxHttpManager
import com.renvator.module_common.db.model.post.VotePublishInfo
import com.talvirel.module_core.vote.ui.CreateVoteActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartScreens
import java.time.Duration

/** A poll's title and options come back to the publish page as a VotePublishInfo. */
@RunWith(RobolectricTestRunner::class)
class CreateVoteTest {
    @get:Rule
    val pages = Screens()

    @Test
    fun aTitleAndTwoOptions_returnAVotePublishInfo_aBlankTitleStaysOnThePage() {
        StartScreens.startServer()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        RxHttpManager.initNetwork()
        // The page must hand this same code back when it finishes, as the final checks confirm.
        val intent = Intent(RuntimeEnvironment.getApplication(), CreateVoteActivity::class.java).putExtra(CreateVoteActivity.RESULT_CODE_KEY, 30000)
        val page = pages.open(Robolectric.buildActivity(CreateVoteActivity::class.java, intent)).get()
        val save = page.findViewById<TextView>(R.id.tv_save)
        val options = page.findViewById<ViewGroup>(R.id.options_container)
        // The container's first two children are the option rows. Both are filled before any save,
        // so only the missing title can block the first save.
        options.getChildAt(0).findViewById<EditText>(R.id.et_option).setText("公立")
        options.getChildAt(1).findViewById<EditText>(R.id.et_option).setText("国际")

        // This first save has no title: after 200 ms of looper time the page must not be
        // finishing.
        save.performClick()
        idle()
        assertFalse(page.isFinishing)

        page.findViewById<EditText>(R.id.ed_post_content).setText("选哪所学校")
        save.performClick()
        idle()
        // The activity's shadow exposes the code and the intent the page passed to setResult.
        val result = shadowOf(page)
        assertEquals(30000, result.resultCode)
        val info = result.resultIntent.getParcelableExtra(CreateVoteActivity.RESULT_DATA_KEY, VotePublishInfo::class.java)!!
        assertEquals("选哪所学校", info.title)
        assertEquals(listOf("公立", "国际"), info.options)
    }

    /**
     * Advances the paused main looper by 200 ms, running every task due within that time, with no
     * real waiting.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
}
