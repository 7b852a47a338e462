package com.talvirel.module_core.post.ui.publish

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvator.bujuan.R
import com.renvator.module_common.config.http.RxHttpManager
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StubServer
import start.StartScreens
import java.time.Duration

/**
 * The post's text is laid on the templates the server lists. (Saving the card goes through MediaStore,
 * whose Robolectric stand-in refuses the wildcard image type blankj inserts, so the save itself is not run here.)
 */
@RunWith(RobolectricTestRunner::class)
class TextToImageTest {

    @Test
    fun theServersTemplates_areListed_andTheTextIsLaidOnTheFirst() {
        StartScreens.startServer()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        RxHttpManager.initNetwork()
        val intent = Intent(RuntimeEnvironment.getApplication(), CoreTextCovertImgActivity::class.java)
            .putExtra(CoreTextCovertImgActivity.contentTxtKey, "今天参观了学校").putExtra(CoreTextCovertImgActivity.resultCodeKey, 40000)
        val screen = Robolectric.buildActivity(CoreTextCovertImgActivity::class.java, intent).setup()
        val page = screen.get()
        val templates = page.findViewById<RecyclerView>(R.id.recycler_view)
        await { (templates.adapter?.itemCount ?: 0) == 2 }
        await { page.findViewById<View>(R.id.adaptive_text).visibility == View.VISIBLE }
        assertEquals("今天参观了学校", page.findViewById<TextView>(R.id.footer_text).text.toString())
        assertTrue(page.findViewById<View>(R.id.title_text).isSelected)
        screen.pause().stop().destroy() // its loads end with it, rather than post to the next test's main thread before it has an app
    }

    /** With no template come (the server out of reach), the text confirmed in the template pop leaves the page open. */
    @Test
    fun theTextConfirmedBeforeAnyTemplate_keepsThePageOpen() {
        StartScreens.startServer()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        RxHttpManager.initNetwork()
        val port = StubServer.start(0)
        StubServer.stop()
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), CoreTextCovertImgActivity::class.java)
                .putExtra(CoreTextCovertImgActivity.contentTxtKey, "今天参观了学校").putExtra(CoreTextCovertImgActivity.resultCodeKey, 40000)
            val screen = Robolectric.buildActivity(CoreTextCovertImgActivity::class.java, intent).setup()
            val page = screen.get()
            page.findViewById<View>(R.id.shape_container).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.template_text_view).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertFalse(page.isFinishing)
            screen.pause().stop().destroy()
        } finally {
            StubServer.start(port)
        }
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(25)
        }
        check(done()) { "timed out" }
    }
}
