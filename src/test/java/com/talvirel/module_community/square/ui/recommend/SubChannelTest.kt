package com.talvirel.module_community.square.ui.recommend

import android.view.View
import com.google.gson.JsonParser
import com.renvator.event.Screens
import com.renvator.school.awaitSchool
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StubServer
import start.StartScreens
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class SubChannelTest {
    @get:Rule
    val pages = Screens()

    companion object {
        private var port = 0

        /** The stand-in again on its port, from the shipped seed in which 升学 has the sub-channels 小升初 and 初升高 and its post is under 小升初. */
        @JvmStatic
        @BeforeClass
        fun server() {
            val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
            seed["channels"].asJsonArray.map { it.asJsonObject }.first { it["channelName"].asString == "升学" }.apply {
                addProperty("supportSubChannel", true)
                add("subChannels", JsonParser.parseString("""[{"channelId": "21", "channelName": "小升初", "channelCode": "xsc"}, {"channelId": "22", "channelName": "初升高", "channelCode": "csg"}]"""))
            }
            seed["posts"].asJsonArray.map { it.asJsonObject }.first { it["itemId"].asString == "40002" }.addProperty("subChannelCode", "xsc")
            val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
            port = StubServer.start(0)
            StubServer.stop()
            System.setProperty("server.seed", file.path)
            StubServer.start(port)
            StartScreens.startServer()
        }

        /** The shipped seed again for the tests that follow. */
        @JvmStatic
        @AfterClass
        fun shippedSeed() {
            StubServer.stop()
            System.clearProperty("server.seed")
            StubServer.start(port)
        }
    }

    /** Signed out, with no popup left, as the next test's start expects. */
    @After
    fun signOut() = StartScreens.signOut()

    /** A touch on a channel with sub-channels shows their tabs and, below them on screen, the feed of the first one. */
    @Test
    fun subChannelTabsShowAboveTheFeed() {
        val screens = StartScreens(pages = pages)
        val home = screens.signedInHome("13800000319").second
        val window = home.window.decorView
        screens.tap(window, "升学")
        fun shown(label: String) = screens.findText(window) { it == label }?.takeIf { it.height > 0 }
        awaitSchool { shown("小升初择校经验") != null }
        fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]
        val tab = shown("小升初")!!
        val post = shown("小升初择校经验")
        assertTrue("初升高 is not shown", shown("初升高") != null)
        assertTrue("the feed's first post is not on screen below the tabs", post != null && top(post) >= top(tab) + tab.height && top(post) < window.height)
    }
}
