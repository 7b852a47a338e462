/*
 * Checks that ShareFactory gives the copy-link channel a handler whose handle call writes the
 * server's share text to the clipboard, and gives null for a channel it has no handler for. The
 * companion's BeforeClass starts the local StubServer and points the app's base URL at it before
 * any test runs, so the share request has somewhere to go.
 */
package com.talvirel.module_share

import app.model.ShareChannel
import app.model.ShareContentType
import app.util.ClipboardUtil
import com.renvator.module_common.data.response.ShareContent
import com.talvirel.module_share.imp.ShareFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.StartScreens

@RunWith(RobolectricTestRunner::class)
@Config(application = app.common.CommonApplication::class)
class ShareLinkTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    /** "Copy link" asks the server for the post's share link and puts its text on the clipboard; unknown channels share nothing. */
    @Test
    fun copyLinkPutsTheGeneratedShareTextOnTheClipboard() = runBlocking {
        val content = ShareContent(id = "p1", type = ShareContentType.Post, title = "看看这篇")
        // The !! makes a null handler for copy_link fail the test at once.
        ShareFactory.create(ShareChannel.copy_link, content)!!.handle(ShareChannel.copy_link)
        val copied = ClipboardUtil.readText(RuntimeEnvironment.getApplication())!!
        // Passing the copied text as the message shows it when the prefix does not match.
        assertTrue(copied, copied.startsWith("Post https://m.shareapp.example/"))
        assertNull(ShareFactory.create(ShareChannel.report, content))
    }
}
