/*
 * Drives chat flows end to end against a StubServer started on a free port. Each scenario points
 * the app at the server through the app.baseUrl property, gets user ids and signatures from its
 * OAuth token endpoint, and logs users in one after another on the single V2TIMManager instance.
 * sendAtoB is the common setup: it leaves B signed in with exactly one conversation from A, which
 * most tests then pin, delete, search, mute or open in the stranger inbox. Suspend calls go
 * through await, and every wait goes through idleUntil, which pumps the main looper for up to 60
 * seconds of real time.
 */
package com.talvirel.module_im

import android.app.NotificationManager
import android.net.ConnectivityManager
import app.chat.model.LAPushMessage
import app.support.PushNotifier
import com.talvirel.module_im.message.LAChatWebShareCardCell
import com.talvirel.module_share.app.DispatchActivity
import org.json.JSONObject
import android.net.NetworkCapabilities
import android.os.Looper
import java.time.Duration
import com.google.gson.Gson
import com.renvator.module_common.data.response.UserTokenInfoResponse
import com.renvator.module_common.manager.OAuth2Manager
import core.AppContextProvider
import app.chat.model.Destination
import com.google.gson.JsonParser
import com.renvator.module_mesg.data.viewmodel.StrangerConversationViewModel
import com.renvator.module_mesg.data.viewmodel.setting.privatechat.PrivateChatSearchViewModel
import com.renvator.module_mesg.data.viewmodel.setting.privatechat.PrivateChatSettingViewModel
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.StubServer
import user.UserSession
import androidx.fragment.app.FragmentActivity
import com.renvator.module_common.manager.MessageDispatcher
import org.robolectric.Robolectric
import android.app.Activity
import android.content.Intent
import com.renvator.module_common.ui.dialog.LAKickedOfflineDialog
import com.talvirel.module_login.ui.PhoneLoginActivity
import org.robolectric.shadows.ShadowDialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renvator.bujuan.R
import com.renvator.module_mesg.ui.stranger.StrangerConversationActivity
import start.StartScreens
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class ImMessagingTest {
    /**
     * Written by startServer or signInByOAuth. It is lateinit, so tokenJson fails if neither of
     * them has run first.
     */
    private lateinit var base: String

    /** A signs in and sends B a text through IMMessageManager; B signs in and finds it in ConversationRepository's list. */
    @Test
    fun textSentByOneUserIsReadByAnother() = sendAtoB("13800000101", "13800000102")

    private fun startServer() {
        // Port 0 lets StubServer pick a free port. The port it returns builds the base URL that
        // the property hands to the app.
        base = "http://127.0.0.1:${StubServer.start(0)}"
        System.setProperty("app.baseUrl", base)
        V2TIMManager.getInstance().initSDK(RuntimeEnvironment.getApplication(), 0, V2TIMSDKConfig())
    }

    /**
     * Both users get their tokens before either logs in. B's later login replaces A's on the
     * shared SDK instance, so B reads the list as the receiver.
     */
    private fun sendAtoB(mobileA: String, mobileB: String) {
        startServer()
        val (a, sigA) = signIn(mobileA)
        val (b, sigB) = signIn(mobileB)

        login(a, sigA)
        // A send to a real user id yields MineDestination, while a send to the empty id yields a
        // UrlDestination instead.
        assertEquals(Destination.MineDestination, await { IMMessageManager.sendTextMessage("hello B", null, b) })
        assertTrue(await { IMMessageManager.sendTextMessage("to nobody", null, "") } is Destination.UrlDestination)

        login(b, sigB)
        // single() fails unless exactly one conversation exists, which is why each test uses its
        // own pair of mobile numbers.
        val conversation = await { ConversationRepository.loadConversationList(isMore = false) }.single()
        assertEquals(a, conversation.userId)
        assertEquals("hello B", conversation.lastMessageContent)
        assertEquals(1, conversation.unreadCount)
        // The load also publishes into the conversations holder, which must then hold that same
        // single item.
        assertEquals(listOf(conversation), ConversationRepository.conversations.value())
    }

    /** B's list shows a pinned chat first, then the latest chat; the order holds when a chat changes. */
    @Test
    fun pinnedChatLeadsTheList() {
        sendAtoB("13800000163", "13800000164")
        // After sendAtoB, the SDK's current login is B, so this reads B's user id.
        val b = V2TIMManager.getInstance().loginUser
        val withA = ConversationRepository.conversations.value()!!.single().conversationId!!
        val (c, sigC) = signIn("13800000165")
        Thread.sleep(1100) // C's message falls in a later second than A's
        login(c, sigC)
        await { IMMessageManager.sendTextMessage("hi B", null, b) }
        // B's signature is fetched again by signing in with the same number; second is the sig.
        login(b, signIn("13800000164").second)
        // With nothing pinned, C's newer message puts its chat first. Conversation ids are c2c_
        // followed by the user id.
        assertEquals("c2c_$c", await { ConversationRepository.loadConversationList(isMore = false) }.first().conversationId)
        assertTrue(await { ConversationRepository.pinConversation(withA, true) })
        // Once the older chat with A is pinned, it comes before C's newer chat.
        assertEquals(listOf(withA, "c2c_$c"), await { ConversationRepository.loadConversationList(isMore = false) }.map { it.conversationId })
    }

    /** B, signed in to the app, blocks A from the chat; the listed chat shows the block. */
    @Test
    fun blockedUserIsMarkedInTheList() {
        sendAtoB("13800000168", "13800000169")
        // The debug flag, the app context, MMKV and B's saved token give B an app session as well
        // as the IM login, so the block runs as B.
        System.setProperty("app.debug", "true")
        val app = RuntimeEnvironment.getApplication()
        AppContextProvider.init(app)
        MMKV.initialize(app)
        OAuth2Manager.saveUserTokenInfo(Gson().fromJson(tokenJson("13800000169"), UserTokenInfoResponse::class.java))
        val withA = await { ConversationRepository.loadConversationList(isMore = false) }.single()
        assertTrue(await { ConversationRepository.setUserBlocked(withA.userId!!, true) })
        // The block must show on the cached row itself, without a reload.
        assertTrue(ConversationRepository.conversations.value()!!.single().isInBlackList())
    }

    /** A web page shared into a chat reaches the other user as its card. */
    @Test
    fun webShareCardArrivesAsCard() {
        // This test calls startServer directly rather than sendAtoB, so B's list holds only the
        // card conversation.
        startServer()
        val (a, sigA) = signIn("13800000166")
        val (b, sigB) = signIn("13800000167")
        login(a, sigA)
        // Null content and image fields must survive the trip too, since the received cell is
        // compared with this one.
        val card = LAChatWebShareCardCell(shareTitle = "校园开放日", shareContent = null, shareImgUrl = null, jumpUrl = "https://links.example/open")
        assertEquals(Destination.MineDestination, await { IMMessageManager.sendChatCell(card, null, b) })
        login(b, sigB)
        val conversation = await { ConversationRepository.loadConversationList(isMore = false) }.single()
        assertEquals(card, await { IMMessageManager.getHistoryMessages(conversation, null) }.single().cell)
    }

    /** A push that names a page shows a notification whose tap opens that page through the deep-link dispatcher. */
    @Test
    fun pushNotificationOpensItsPage() {
        val app = RuntimeEnvironment.getApplication()
        val uri = "lacommunity://6da/activityModule/detail?id=7"
        // otherData is itself a JSON string that holds the uri, one level deeper than type, title
        // and desc.
        val ext = JSONObject().put("type", "EVENT_START_NOTIFICATION").put("title", "活动开始").put("desc", "快来参加")
            .put("otherData", JSONObject().put("uri", uri).toString()).toString()
        PushNotifier.showNotification(app, "活动开始", "快来参加", LAPushMessage.parse(ext)!!)
        // single() also asserts that exactly one notification was posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // savedIntent is the Intent wrapped in the notification's PendingIntent.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(DispatchActivity::class.java.name, tap.component?.className)
        assertEquals(uri, tap.dataString)
    }

    /** B pins the conversation with A, then deletes it: the list changes locally and on the server. */
    @Test
    fun conversationIsPinnedThenDeleted() {
        sendAtoB("13800000103", "13800000104")
        val id = ConversationRepository.conversations.value()!!.single().conversationId!!
        assertTrue(await { ConversationRepository.pinConversation(id, true) })
        assertTrue(ConversationRepository.conversations.value()!!.single().isPinned)
        assertTrue(await { ConversationRepository.deleteConversation(id) })
        // Deletion must clear the cached list, and a fresh load must show the server's list is
        // empty as well.
        assertEquals(emptyList<Any>(), ConversationRepository.conversations.value())
        assertEquals(emptyList<Any>(), await { ConversationRepository.loadConversationList(isMore = false) })
    }

    /** A's chat is in B's stranger inbox; marking all read clears its unread count. */
    @Test
    fun strangerInboxIsMarkedRead() {
        sendAtoB("13800000106", "13800000107")
        // onCreate is called directly, and it starts the inbox's loading.
        val inbox = StrangerConversationViewModel().apply { onCreate() }
        // singleOrNull with ?. keeps this condition false, rather than throwing, while the inbox
        // is still empty.
        idleUntil { inbox.currentState.strangerConversations.singleOrNull()?.unreadCount == 1 }
        inbox.markAllStrangerConversationsAsRead()
        idleUntil { inbox.currentState.strangerConversations.single().unreadCount == 0 }
        // A fresh load confirms the read state reached the server, not only the view model.
        assertEquals(0, await { ConversationRepository.loadConversationList(isMore = false) }.single().unreadCount)
    }

    /** B deletes A's chat with the delete button of its row's swipe menu in the stranger inbox; the IM and the inbox no longer list it. */
    @Test
    fun strangerChatIsDeletedFromItsSwipeMenu() {
        sendAtoB("13800000112", "13800000113")
        // setup() takes the inbox through create, start and resume, so its list loads and draws.
        val inbox = Robolectric.buildActivity(StrangerConversationActivity::class.java).setup()
        var delete: View? = null
        // The lambda both stores the view it finds and reports whether one exists, so polling
        // stops once the row's delete button is in the window.
        idleUntil { delete = StartScreens().findText(inbox.get().window.decorView) { it == "删除" }; delete != null }
        delete!!.performClick()
        idleUntil { ConversationRepository.conversations.value()?.isEmpty() == true }
        assertEquals(0, await { ConversationRepository.loadConversationList(isMore = false) }.size)
        // The inbox's adapter must empty too, after the repository does.
        idleUntil { inbox.get().findViewById<RecyclerView>(R.id.stranger_list).adapter!!.itemCount == 0 }
        inbox.pause().stop().destroy()
    }

    /** B searches the chat with A for a word of A's message and finds it. */
    @Test
    fun privateChatHistoryIsSearched() {
        sendAtoB("13800000108", "13800000109")
        val search = PrivateChatSearchViewModel().apply { setConversationId(ConversationRepository.conversations.value()!!.single().conversationId) }
        search.searchChatContent("hello")
        // Advancing 500 ms first runs any search task posted with a delay up to that length,
        // before polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        idleUntil { search.searchResults.value!!.isNotEmpty() }
        // Each result's textElem holds the message text, and only A's message may match.
        assertEquals(listOf("hello B"), search.searchResults.value!!.map { it.textElem.text })
    }

    /** B mutes and pins the chat with A from its settings; the listed conversation shows both, also once its history is cleared. */
    @Test
    fun privateChatIsMutedAndPinned() {
        sendAtoB("13800000161", "13800000162")
        // The settings screen gets its own copy of the listed conversation, through its intent.
        val settings = PrivateChatSettingViewModel().apply { bindConversation(ConversationRepository.conversations.value()!!.single().copy()) }
        settings.updateMute(true)
        idleUntil { settings.muteCompleted.value == true }
        settings.updatePin(true)
        idleUntil { settings.pinCompleted.value == true }
        val conversation = ConversationRepository.conversations.value()!!.single()
        assertTrue(conversation.isMuted() && conversation.isPinned)
        settings.clearChatHistory()
        idleUntil { settings.chatCleared.value == true }
        // Clearing the history must not drop the mute flag from the listed row.
        assertTrue(ConversationRepository.conversations.value()!!.single().isMuted())
    }

    /** The app's OAuth login (a token saved in OAuth2Manager) brings ImManager into the IM as that user. */
    @Test
    fun oauthLoginSignsInToChat() {
        // The check lies inside signInByOAuth: its wait throws after 60 s unless ImManager logs in
        // as the token's user.
        signInByOAuth("13800000105")
    }

    /** When my account signs in to the IM elsewhere, ImManager is kicked offline, tells its kicked-offline callback and signs me out of the IM and
     *  the app; the login it opens (carrier host, then the SMS login) shows the kicked-offline popup. */
    @Test
    fun kickedOfflineSignsOut() {
        val app = RuntimeEnvironment.getApplication()
        // Every controller collected here is destroyed in reverse order in the finally block.
        val screens = mutableListOf<ActivityController<out Activity>>(Robolectric.buildActivity(FragmentActivity::class.java).setup())
        val token = signInByOAuth("13800000170")
        var told = false
        ImManager.setKickedOfflineCallback { told = true }
        // Clearing the record makes sure the intents read below come from the sign-out.
        shadowOf(app).clearNextStartedActivities()
        // Posting this user's id and sig to the server's /im/login is what kicks this session. The
        // wait that follows ends once the access token is empty.
        UserSession.post("/im/login", """{"userID":"${token.user_id}","userSig":"${token.sig}"}""", type = "application/json")
        idleUntil { OAuth2Manager.getAccessToken().isEmpty() }
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGOUT, ImManager.getLoginStatus())
        assertTrue(told)
        try {
            // Robolectric only records a started activity. Each pass therefore waits for the next
            // recorded intent and builds that activity itself, and building it can start the next
            // one.
            repeat(2) {
                var next: Intent? = null
                idleUntil { next = shadowOf(app).nextStartedActivity; next != null }
                screens.add(Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<Activity>, next).setup())
            }
            assertTrue(screens.last().get() is PhoneLoginActivity)
            assertTrue(ShadowDialog.getLatestDialog().let { it is LAKickedOfflineDialog && it.isShowing })
            // texts collects the dialog's strings in view order, which the exact list compares.
            val notice = StartScreens().texts(ShadowDialog.getLatestDialog().window!!.decorView)
            assertEquals(listOf("下线通知", "你的账号已在其他设备登录，当前设备已下线，请重新登录", "我知道了"), notice)
        } finally {
            // The newest screen is destroyed first. The callback is cleared and the dispatcher's
            // queue reset, so later tests start without them.
            screens.reversed().forEach { it.pause().stop().destroy() }
            ImManager.setKickedOfflineCallback(null)
            MessageDispatcher.clearQueue()
            MessageDispatcher.resetAndDispatch()
        }
    }

    /**
     * Unlike startServer, this leaves the IM login to ImManager: the wait expects that saving the
     * token signs ImManager in as token.user_id.
     */
    private fun signInByOAuth(mobile: String): UserTokenInfoResponse {
        base = "http://127.0.0.1:${StubServer.start(0)}"
        System.setProperty("app.baseUrl", base)
        val app = RuntimeEnvironment.getApplication()
        AppContextProvider.init(app)
        MMKV.initialize(app)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The active network gets the internet capability, so code that checks connectivity finds
        // the device online.
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        ImManager.init(app)
        val token = Gson().fromJson(tokenJson(mobile), UserTokenInfoResponse::class.java)
        OAuth2Manager.saveUserTokenInfo(token)
        idleUntil { ImManager.getLoginUser() == token.user_id && ImManager.getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED }
        return token
    }

    /**
     * Posts an alisms grant for the number to the stub server. If the reply wraps the token in a
     * data object, that object is returned; otherwise the whole reply is. Either way, callers can
     * read user_id and sig from the result.
     */
    private fun tokenJson(mobile: String): String {
        val form = FormBody.Builder().add("grant_type", "alisms").add("alitoken", "t").add("mobile", mobile).build()
        val body = OkHttpClient().newCall(Request.Builder().url("$base/auth/oauth2/token").post(form).build())
            .execute().body!!.string()
        return JsonParser.parseString(body).asJsonObject.let { if (it.has("data")) it["data"] else it }.toString()
    }

    /**
     * The pair is user_id first, then sig, as login takes them.
     */
    private fun signIn(mobile: String): Pair<String, String> {
        val token = JsonParser.parseString(tokenJson(mobile)).asJsonObject
        return token["user_id"].asString to token["sig"].asString
    }

    private fun login(user: String, sig: String) {
        var done = false
        // A failed login throws AssertionError from the callback. Success sets done, which
        // idleUntil polls.
        V2TIMManager.getInstance().login(user, sig, object : V2TIMCallback {
            override fun onSuccess() { done = true }
            override fun onError(code: Int, desc: String?) = throw AssertionError("login $code $desc")
        })
        idleUntil { done }
    }

    /**
     * Unconfined runs the block on the calling thread until its first suspension, and each
     * resumption continues on whatever thread resumes it. idleUntil pumps the main looper until
     * the Deferred completes, and getCompleted rethrows the block's exception if it failed.
     */
    @OptIn(DelicateCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    private fun <T> await(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.Unconfined) { block() }
        idleUntil { result.isCompleted }
        return result.getCompleted()
    }

    /**
     * The condition is tested before any idling, so a condition that already holds returns at
     * once. Otherwise each pass runs all due main-looper tasks and sleeps 10 ms of real time so
     * that network threads progress, failing with "timed out" after 60 s.
     */
    private fun idleUntil(ready: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!ready()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
