/*
 * Starts the app as a signed-in first launch would, then has a second user send a chat message
 * through the test server's IM endpoints. The test follows the badge on the home screen's second
 * bottom tab, from 1 while the message is unread to gone once its chat opens. After each test, the
 * user is signed out and consent is cleared.
 */
package com.renvator.bujuan

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import com.renvator.module_mesg.ui.chat.ChatActivity
import com.google.gson.Gson
import com.renvator.bujuan.ui.HomeActivity
import com.renvator.event.Screens
import com.renvator.module_common.data.response.UserDetailInfoResponse
import com.renvator.module_common.manager.UserManager
import com.renvator.school.awaitSchool
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import privacy.PrivacyAgreement
import start.StartScreens
import user.UserSession.post
import user.UserSession.signIn

@RunWith(RobolectricTestRunner::class)
class HomeBadgeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    @get:Rule
    val pages = Screens()

    /** Signed out, with no saved consent and no popup, as the next first start expects. */
    @After
    fun signOut() = StartScreens.signOut()

    /** A message another user sends me shows as 1 on the home shell's messages tab; reading its chat from that tab clears it. */
    @Test
    fun messageTabBadgeCountsANewMessage() {
        // The sender gets a token straight from the OAuth endpoint; its user_id and sig feed the
        // IM login below.
        val other = post("/auth/oauth2/token", "grant_type=alisms&alitoken=t&mobile=13800000901").asJsonObject
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Marks the active network as having internet, so the app treats itself as online.
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        PrivacyAgreement.agree(app)
        val (token, me) = signIn("13800000902")
        // The boot bit is set on the server before launch, together with consent and the logged-in
        // user detail.
        post("/app/v1/user/center/boot-bit", "bit=1", token)
        UserManager.setLoggedIn(true)
        UserManager.updateUserDetail(Gson().fromJson(post("/app/v1/user/center/detail", "", token), UserDetailInfoResponse::class.java))
        val screens = StartScreens(pages = pages)
        screens.launch()
        awaitSchool { shadowOf(app).peekNextStartedActivity() != null }
        // The last started intent is taken, skipping screens opened earlier during launch.
        val home = pages.open(Robolectric.buildActivity(HomeActivity::class.java, generateSequence { shadowOf(app).nextStartedActivity }.last())).get()
        val json = "application/json"
        val session = post("/im/login", """{"userID":"${other["user_id"].asString}","userSig":"${other["sig"].asString}"}""", type = json)
        post("/im/send", """{"session":${session.asJsonObject["session"]},"to":"$me","msg":{"elemType":1,"textElem":{"text":"在吗"}}}""", type = json)
        // Child 1 of the bottom navigation is the messages tab.
        val badge = home.mBind.bottomNavigation.getChildAt(1).findViewById<TextView>(R.id.badge)
        awaitSchool { badge.text.toString() == "1" }
        assertEquals("1", badge.text.toString())
        home.mBind.bottomNavigation.getChildAt(1).performClick()
        // The sender's conversation row shows the name the test server gives 13800000901.
        awaitSchool { StartScreens().findText(home.window.decorView) { it == "用户0901" } != null }
        var row: View = StartScreens().findText(home.window.decorView) { it == "用户0901" }!!
        // Climbs from the name text to the first ancestor that takes clicks, the conversation row.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        pages.open(Robolectric.buildActivity(ChatActivity::class.java, generateSequence { shadowOf(app).nextStartedActivity }.last()))
        // isShown also turns false when a parent hides, so the exact visibility is asserted after.
        awaitSchool { !badge.isShown }
        assertEquals(View.GONE, badge.visibility)
    }
}
