package com.renvator.module_mesg

import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import app.chat.model.ConversationType
import com.google.gson.JsonParser
import com.renvator.bujuan.R
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.renvator.module_common.data.response.UserDetailInfoResponse
import com.renvator.module_common.data.response.UserTokenInfoResponse
import com.renvator.module_common.manager.OAuth2Manager
import com.renvator.module_common.manager.UserManager
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.renvator.module_mesg.ui.chat.ChatActivity
import com.renvator.module_mesg.ui.share.ShareToChatSelectorActivity
import com.talvirel.module_core.post.ui.details.CorePostDetailsActivity
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.talvirel.module_im.IMMessageManager
import com.talvirel.module_im.ImManager
import com.talvirel.module_im.ConversationRepository
import com.talvirel.module_im.message.LAChatCommentCardCell
import com.talvirel.module_im.message.LAChatPostCardCell
import com.talvirel.module_im.model.ConversationInfo
import com.renvator.module_common.config.http.RxHttpManager
import com.tencent.mmkv.MMKV
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import com.renvator.event.Screens
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import start.StartScreens
import user.UserSession

@RunWith(RobolectricTestRunner::class)
@Config(application = app.common.CommonApplication::class)
class ShareToChatTest {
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

    /**
     * A post's share sheet shows the sharer's recent chats and 私信好友; the recent chat picked there gets the
     * post as a card.
     */
    @Test
    @Config(application = com.renvator.bujuan.app.AppApplication::class)
    fun postIsSharedIntoAChat() {
        val peer = userId("13800000156")
        signInToChat("13800000155")
        postPage("40001", peer).findViewById<View>(R.id.img_right_up).performClick()
        val chats = await { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rv_conversation)?.takeIf { it.childCount > 0 } }
        assertTrue("私信好友" in StartScreens().texts(ShadowDialog.getLatestDialog().findViewById(R.id.rv_platform)))
        chats.getChildAt(0).performClick()
        await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.send) }.performClick()
        assertEquals("40001", sentCard<LAChatPostCardCell>(peer).postId)
    }

    /**
     * A comment shared from its long-press 分享 into a recent chat reaches the other user as a card that shows the post's
     * title and cover; a touch on the card opens that post at that comment.
     */
    @Test
    @Config(application = com.renvator.bujuan.app.AppApplication::class)
    fun commentIsSharedIntoAChat() {
        val peer = userId("13800000964")
        signInToChat("13800000963")
        val me = ImManager.getLoginUser()!!
        val token = OAuth2Manager.getAccessToken()
        val cover = """[{"url":"${System.getProperty("app.baseUrl")}/files/events/open-day.png","type":"image"}]"""
        val itemId = UserSession.post("/content/v1/item/publish", """{"title":"开放日","content":"周六","resource":$cover}""", token, "application/json").asString
        val commentId = UserSession.post("/content/v1/item/comment/publish", "itemId=$itemId&content=一起去", token).asJsonObject["id"].asString
        val page = postPage(itemId, peer)
        var row = await { StartScreens().findText(page.window.decorView) { it == "一起去" } }
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performLongClick()
        var share = await { StartScreens().popup()?.let { popup -> StartScreens().findText(popup) { it == "分享" } } }
        while (!share.hasOnClickListeners()) share = share.parent as View
        share.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250)) // the menu hands its choice on 250 ms after the tap
        await { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rv_conversation)?.takeIf { it.childCount > 0 } }.getChildAt(0).performClick()
        await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.send) }.performClick()
        sentCard<LAChatCommentCardCell>(peer) // sent before the peer signs in
        signInToChat("13800000964")
        val info = ConversationInfo(conversationId = "c2c_$me", type = ConversationType.C2C, userId = me)
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra(ChatActivity.EXTRA_CONVERSATION_INFO, info)
        val chat = pages.open(Robolectric.buildActivity(ChatActivity::class.java, intent)).get()
        var card = await { StartScreens().findText(chat.window.decorView) { it == "开放日" } }
        assertTrue(chat.findViewById<View>(R.id.comment_image_secondary).isShown)
        while (!card.hasOnClickListeners()) card = card.parent as View
        card.performClick()
        val opened = await { shadowOf(chat).nextStartedActivity }
        assertEquals(itemId, opened.getParcelableExtra<CorePostItemResponse>(CorePostDetailsActivity.POST_ITEM_DTO_KEY)!!.itemId)
        assertEquals(commentId, opened.getStringExtra(CorePostDetailsActivity.ROUTE_COMMENT_ID_KEY))
    }

    /**
     * The comment share sheet, reached from the launcher as a user does, fits a phone's screen: its 私信好友 has a size
     * there and a touch on it opens the chat picker.
     */
    @Test
    @Config(application = com.renvator.bujuan.app.AppApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
    fun commentSheetOpensTheChatPicker() {
        val screens = StartScreens(pages = pages)
        val chats = screens.findText(commentSheet(screens, "13800000965").findViewById(R.id.rv_platform)) { it == "私信好友" }!!
        val at = IntArray(2).also(chats::getLocationOnScreen)
        assertTrue("私信好友 has no size on the screen", chats.height > 0 && at[1] + chats.height <= chats.resources.displayMetrics.heightPixels)
        screens.tap(chats)
        val picker = await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(ShareToChatSelectorActivity::class.java.name, picker.component?.className)
    }

    /** The comment share sheet on a 360x720dp screen closes on a touch above its card; a touch on the card leaves it up. */
    @Test
    @Config(application = com.renvator.bujuan.app.AppApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
    fun commentSheetClosesOnATouchAboveTheCard() {
        val screens = StartScreens(pages = pages)
        val sheet = commentSheet(screens, "13800000966")
        val card = await { sheet.findViewById<ImageView>(R.id.iv_share_image).takeIf { it.drawable != null } }
        screens.tap(card)
        assertTrue("a touch on the card closed the sheet", sheet.isShowing)
        val top = IntArray(2).also(card::getLocationInWindow)[1]
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            sheet.window!!.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, action, card.width / 2f, top / 2f, 0))
        }
        idle()
        assertFalse("a touch above the card left the sheet up", sheet.isShowing)
    }

    /** The share sheet of 小升初择校经验's comment, reached as [mobile] from the launcher: SMS login, 升学, the post, a long press on the comment, 分享. */
    private fun commentSheet(screens: StartScreens, mobile: String): Dialog {
        UserSession.post("/app/v1/user/auth/real/name", "authType=1&name=张三&idCard=110101199001011234", UserSession.signIn(mobile).first)
        val home = screens.signedInHome(mobile).second
        screens.tap(home.window.decorView, "升学")
        screens.tap(await { screens.findText(home.window.decorView) { it == "小升初择校经验" } })
        await { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() }
        val page = screens.follow() as CorePostDetailsActivity
        var row = await { screens.findText(page.window.decorView) { it == "很有帮助，谢谢分享！" } }
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performLongClick()
        screens.tap(await { screens.popup()?.let { popup -> screens.findText(popup) { it == "分享" } } })
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250)) // the menu hands its choice on 250 ms after the tap
        return await { ShadowDialog.getLatestDialog()?.takeIf { sheet -> sheet.findViewById<RecyclerView>(R.id.rv_platform)?.let { list -> screens.findText(list) { it == "私信好友" } } != null } }
    }

    /** The page of post [itemId], opened once my chat with [peer] is there to share into. */
    private fun postPage(itemId: String, peer: String): CorePostDetailsActivity {
        result { IMMessageManager.sendTextMessage("你好", null, peer) }
        // The sheet lists the conversations that the IM login loaded, as 消息 shows them: it opens once they hold the chat.
        await { ConversationRepository.conversations.value()?.takeIf { list -> list.any { it.conversationId == "c2c_$peer" } } }
        val feed = pages.open(Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java)).get()
        CorePostActivityUtil.openPostItemDetails(feed, result { CorePostViewModel().loadPostItem(itemId) }!!)
        return pages.open(Robolectric.buildActivity(CorePostDetailsActivity::class.java, shadowOf(feed).nextStartedActivity)).get()
    }

    /** The first card of type [T] in my chat with [peer], once it is sent. */
    private inline fun <reified T> sentCard(peer: String): T {
        val conversation = ConversationInfo(conversationId = "c2c_$peer", type = ConversationType.C2C, userId = peer)
        return await { result { IMMessageManager.getHistoryMessages(conversation, null) }.firstNotNullOfOrNull { it.cell as? T } }
    }
    /** Signs [mobile] in, real-name verified, as the login screen leaves the app; the app's IM login follows the token. */
    private fun signInToChat(mobile: String) {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        RxHttpManager.initNetwork()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        ImManager.init(app)
        val token = JsonParser.parseString(token(mobile)).asJsonObject
        val access = token["access_token"].asString
        UserSession.post("/app/v1/user/auth/real/name", "authType=1&name=张三&idCard=110101199001011234", access)
        UserManager.setLoggedIn(true)
        UserManager.updateUserDetail(Gson().fromJson(UserSession.post("/app/v1/user/center/detail", "", access), UserDetailInfoResponse::class.java))
        OAuth2Manager.saveUserTokenInfo(Gson().fromJson(token, UserTokenInfoResponse::class.java))
        awaitTrue { ImManager.getLoginUser() == token["user_id"].asString && ImManager.getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED }
    }

    private fun userId(mobile: String) = JsonParser.parseString(token(mobile)).asJsonObject["user_id"].asString

    private fun token(mobile: String): String {
        val form = FormBody.Builder().add("grant_type", "alisms").add("alitoken", "t").add("mobile", mobile).build()
        val body = OkHttpClient().newCall(Request.Builder().url("${System.getProperty("app.baseUrl")}/auth/oauth2/token").post(form).build())
            .execute().body!!.string()
        return JsonParser.parseString(body).asJsonObject.let { if (it.has("data")) it["data"] else it }.toString()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Up to 20 s of real time: on a slower machine the IM login and the first share sheet take seconds. */
    private fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            value()?.let { return it }
            idle()
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    private fun <T> result(block: suspend () -> T): T {
        val call = GlobalScope.async(Dispatchers.Unconfined) { block() }
        awaitTrue { call.isCompleted }
        return call.getCompleted()
    }

    private fun awaitTrue(done: () -> Boolean) = await { done().takeIf { it } }
}
