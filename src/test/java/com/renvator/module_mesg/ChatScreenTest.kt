/*
 * Runs the chat screen under Robolectric against the local test server and the IM service it
 * serves. Users get tokens from the OAuth2 endpoint, log in to IM, and open ChatActivity for a
 * private conversation. openChatWith signs in as one phone's user and then opens the chat with a
 * peer id, so a test plays both sides by signing in again as the other user. Most steps act on
 * views or view models, then poll with await, which keeps running the main looper until a value
 * appears or 20 seconds pass. A message counts as sent once its status is 2.
 */
package com.renvator.module_mesg

import android.content.Intent
import android.os.Looper
import app.chat.model.ConversationType
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.renvator.module_common.config.http.RxHttpManager
import com.renvator.module_common.data.response.UserTokenInfoResponse
import com.renvator.module_common.manager.OAuth2Manager
import com.renvator.module_mesg.ui.chat.ChatActivity
import com.renvator.module_mesg.ui.chat.ChatChatFragment
import com.renvator.module_mesg.ui.chat.ChatInputFragment
import com.renvator.module_mesg.ui.chat.ChatUserStatusManager
import com.talvirel.module_im.ImManager
import com.talvirel.module_im.model.ConversationInfo
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.data.response.UserInfoResponse
import com.tencent.mmkv.MMKV
import core.AppContextProvider
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import com.renvator.event.Screens
import com.renvator.event.awaitMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartScreens
import com.talvirel.module_core.post.ui.details.CorePostDetailsActivity
import com.talvirel.module_im.IMMessageManager
import com.talvirel.module_im.ConversationRepository
import com.talvirel.module_im.message.LAChatPostCardCell
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import java.io.File
import user.UserSession
import com.renvator.module_common.data.response.UserDetailInfoResponse
import com.talvirel.module_im.data.repository.ImRepository
import com.talvirel.module_im.message.LAChatInviteMessageCell
import com.talvirel.module_im.model.request.GroupUpsertRequest
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
@Config(application = app.common.CommonApplication::class)
@OptIn(DelicateCoroutinesApi::class)
class ChatScreenTest {
    /**
     * The server is started once per class, before any test signs in.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    @get:Rule
    val pages = Screens()

    /** A opens the private chat with B and sends a text; it shows as sent. A's reply quoting it shows the quoted text. */
    @Test
    fun textIsSentFromTheChat() {
        // The peer's id is read from a token issued for its phone; no IM login is made for the
        // peer here.
        val b = userId("13800000152")
        val (chat, input) = openChatWith(b, "13800000151")
        send(input, "周末一起去看学校吗")
        // singleOrNull keeps the wait going until exactly one message in the list has status 2.
        val sent = await { chat.mViewModel.currentState.messageList()?.singleOrNull { it.status == 2 } }
        assertEquals("周末一起去看学校吗", sent.text)
        awaitMain { "周末一起去看学校吗" in StartScreens().texts(chat.requireView()) }
        assertTrue("周末一起去看学校吗" in StartScreens().texts(chat.requireView()))
        // The loop climbs from the found text view through its parents to the first view that
        // takes long presses, which receives the long click.
        var bubble: android.view.View = StartScreens().findText(chat.requireView()) { it == "周末一起去看学校吗" }!!
        while (!bubble.isLongClickable) bubble = bubble.parent as android.view.View
        bubble.performLongClick()
        // Tapping the popup's action_text item is the step that makes the next message a quote of
        // this one.
        await { StartScreens().popup() }.findViewById<android.view.View>(com.renvator.bujuan.R.id.action_text).performClick()
        // The quote focuses the input 500 ms later: that runs while the chat is still open.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        send(input, "好的")
        // The test moves on only once two messages show status 2, so the reply has been sent as
        // well.
        await { chat.mViewModel.currentState.messageList()?.takeIf { list -> list.count { it.status == 2 } == 2 } }
        // The quoted reply is recognised by a text ending in a full-width colon followed by the
        // first message.
        awaitMain { StartScreens().texts(chat.requireView()).any { it.endsWith("：周末一起去看学校吗") } }
        assertTrue(StartScreens().texts(chat.requireView()).any { it.endsWith("：周末一起去看学校吗") })
    }

    /** Private chats opened and left one after another leave no status listener behind. */
    @Test
    fun leftChatsKeepNoStatusListener() {
        // Subscribing and then cleaning up two peers in turn must leave the manager's current user
        // id as it was before the first.
        val status = ChatUserStatusManager()
        val before = status.getCurrentUserId()
        listOf("13800000281", "13800000282").forEach { peer ->
            val chat = ConversationInfo(type = ConversationType.C2C, userId = peer)
            status.subscribeStatusIfNeeded(chat)
            status.cleanupStatus(chat)
        }
        assertEquals(before, status.getCurrentUserId())
    }

    /** My text, recalled from its long-press popup within two minutes, is marked revoked. */
    @Test
    fun sentTextIsRecalledFromItsPopup() {
        val (chat, input) = openChatWith(userId("13800000162"), "13800000161")
        send(input, "发错了")
        await { chat.mViewModel.currentState.messageList()?.singleOrNull { it.status == 2 } }
        var bubble: android.view.View = await { StartScreens().findText(chat.requireView()) { it == "发错了" } }
        while (!bubble.isLongClickable) bubble = bubble.parent as android.view.View
        bubble.performLongClick()
        val popup = await { StartScreens().popup() }
        // Recall is the popup's time_text item. The test then waits for a message flagged revoke.
        popup.findViewById<android.view.View>(com.renvator.bujuan.R.id.time_text).performClick()
        await { chat.mViewModel.currentState.messageList()?.singleOrNull { it.revoke } }
    }

    /** Text typed and not sent stays as the chat's draft, and is back in the input when the chat opens again. */
    @Test
    fun unsentTextIsKeptAsDraft() {
        val peer = userId("13800000178")
        val (_, input) = openChatWith(peer, "13800000177")
        // Text is put straight into the editor and the activity is finished without sending; that
        // is the moment the draft has to be kept.
        input.binding.combinedInput.scrollInputEditor.setText("下周见面聊")
        input.requireActivity().finish()
        // openChat reopens the chat without signing in again, so the same user sees the draft.
        val (_, again) = openChat(peer)
        // The editor may fill in after the chat opens, so the wait lasts until its text is
        // non-empty.
        assertEquals("下周见面聊", await { again.binding.combinedInput.scrollInputEditor.text.toString().takeIf { it.isNotEmpty() } })
    }

    /** A picked picture sent from the chat's input is uploaded with the message and shows as sent. */
    @Test
    fun pictureIsSentFromTheChat() {
        val (chat, input) = openChatWith(userId("13800000188"), "13800000187")
        // The image is a 64-byte temp file with a declared size of 300 by 200. The check needs
        // only an uploaded http URL, not a valid picture.
        input.mViewModel.sendImageMessage(300, 200, File.createTempFile("photo", ".png").apply { writeBytes(ByteArray(64)) }.path)
        val sent = await { chat.mViewModel.currentState.messageList()?.singleOrNull { it.status == 2 } }
        assertTrue(sent.message.imageElem.imageList.first().url.startsWith("http"))
    }

    /** A recorded voice clip sent from the chat reaches the other user, whose chat shows it as a voice bubble with its length. */
    @Test
    fun voiceClipReachesTheOtherUser() {
        val b = userId("13800000186")
        val (chat, input) = openChatWith(b, "13800000185")
        // A's IM id is read while A is still logged in, so B can later open the chat back to A.
        val a = V2TIMManager.getInstance().loginUser
        input.mViewModel.sendSoundMessage(File.createTempFile("clip", ".m4a").apply { writeBytes(ByteArray(64)) }.path, 3)
        await { chat.mViewModel.currentState.messageList()?.singleOrNull { it.status == 2 } }
        // Signing in with the second phone replaces A's IM login, and the clip is looked for in
        // B's view of the chat.
        val (chatOfB, _) = openChatWith(a, "13800000186")
        // The label looked for is the 3 passed as the clip's length, followed by a double quote.
        awaitTrue { "3\"" in StartScreens().texts(chatOfB.requireView()) }
    }

    /** A post card received in a chat opens that post's page when tapped (the post service needs the app's wiring). */
    @Test
    @Config(application = com.renvator.bujuan.app.AppApplication::class)
    fun postCardOpensThePost() {
        val b = userId("13800000192")
        signInToChat("13800000191")
        val a = V2TIMManager.getInstance().loginUser
        // The post is published through the server API with A's token, and its id goes into the
        // card.
        val postId = UserSession.post("/content/v1/item/publish", "content=开放日", OAuth2Manager.getAccessToken()).asString
        val card = LAChatPostCardCell(postId = postId, title = "开放日", content = null, postImgUrl = null, userName = "阿明")
        // Unconfined starts the send on the calling thread at once. Completion is then polled, so
        // the main looper keeps running meanwhile.
        val sent = GlobalScope.async(Dispatchers.Unconfined) { IMMessageManager.sendChatCell(card, null, b) }
        awaitTrue { sent.isCompleted }
        val (chat, _) = openChatWith(a, "13800000192")
        // The card is found by its user name. The loop then climbs to the nearest parent that has
        // a click listener.
        var bubble = await { StartScreens().findText(chat.requireView()) { it == "阿明" } }
        while (!bubble.hasOnClickListeners()) bubble = bubble.parent as android.view.View
        bubble.performClick()
        // The tap must start CorePostDetailsActivity from the chat's activity.
        val page = await { shadowOf(chat.requireActivity()).nextStartedActivity }
        assertEquals(CorePostDetailsActivity::class.java.name, page.component?.className)
    }

    /** A chat with someone I don't follow offers the follow prompt; following there makes me follow that user. */
    @Test
    fun followPromptFollowsThePeer() {
        val peer = userId("13800000198")
        val (chat, _) = openChatWith(peer, "13800000197")
        // The follow label is searched for in the whole window, not just the chat fragment's view.
        await { StartScreens().findText(chat.requireActivity().window.decorView) { it == "关注" } }.performClick()
        // Following is checked on the server: the peer's home page must report hasFollow as true.
        val home = { UserSession.post("/app/v1/user/center/home", "userId=$peer", OAuth2Manager.getAccessToken()).asJsonObject }
        awaitTrue { home()["userHomePageVO"].asJsonObject["hasFollow"].asBoolean }
    }

    /** A chat opened at a message older than its first page loads history back to that message and finds it. */
    @Test
    fun chatLoadsHistoryBackToAnOldMessage() {
        // Twenty-five texts are sent so that the oldest lies beyond the chat's first page.
        val (peer, sent) = sendTexts("13800000179", "13800000180", 25)
        val oldest = sent.first()
        val (chat, _) = openChatWith(peer, "13800000180", oldest)
        // The list is awaited until it holds the oldest id, and by then all 25 messages must be
        // loaded.
        assertEquals(25, await { chat.mViewModel.currentState.messageList()?.takeIf { list -> list.any { it.messageId == oldest } } }.size)
    }

    /** Older messages loaded above the top row, sent within the same minute, take its time label: only the oldest shows one. */
    @Test
    fun olderPageTakesTheTimeOffTheRowBelow() {
        // Twenty-one texts give a first page of 20, holding 第2条 to 第21条, and leave 第1条 for the
        // next page.
        val (peer, _) = sendTexts("13800000261", "13800000262", 21)
        val (chat, _) = openChatWith(peer, "13800000262")
        await { chat.mViewModel.currentState.messageList()?.takeIf { it.size == 20 } }
        val list = chat.mBind.messageList
        // time finds the row holding a given text and returns that row's timeText view.
        fun time(text: String) = await { StartScreens().findText(list) { it == text } }.let { list.findContainingViewHolder(it)!!.itemView.findViewById<android.view.View>(com.renvator.module_mesg.R.id.timeText) }
        // Scrolling to the top binds the row for 第2条, so its view can be found.
        list.scrollToPosition(0)
        // Before more history loads, 第2条 is the top row and shows its time.
        assertEquals(android.view.View.VISIBLE, time("第2条").visibility)
        chat.mViewModel.loadMoreHistory()
        await { chat.mViewModel.currentState.messageList()?.takeIf { it.size == 21 } }
        // The looper is idled so the list rebinds its rows after the insert, before visibility is
        // read.
        idle()
        // Once 第1条, sent in the same minute, loads above it, 第2条 hides its time label.
        assertEquals(android.view.View.GONE, time("第2条").visibility)
    }

    /** The user of [peerPhone] sends "第1条" to "第[count]条" to the user of [myPhone]: the sender's id and the messages' ids, oldest first. */
    private fun sendTexts(peerPhone: String, myPhone: String, count: Int): Pair<String, List<String>> {
        val peer = JsonParser.parseString(token(peerPhone)).asJsonObject
        val me = userId(myPhone)
        val json = "application/json"
        // The session object from login is pasted back unchanged into each send body.
        val session = UserSession.post("/im/login", """{"userID":"${peer["user_id"].asString}","userSig":"${peer["sig"].asString}"}""", type = json).asJsonObject["session"]
        return peer["user_id"].asString to (1..count).map {
            UserSession.post("/im/send", """{"session":$session,"to":"$me","msg":{"elemType":1,"textElem":{"text":"第${it}条"}}}""", type = json).asJsonObject["msgID"].asString
        }
    }

    /** A chat with a user I blocked shows the block; its "more" popup deletes the chat, which closes it. */
    @Test
    fun blockedChatIsDeletedFromItsPopup() {
        val b = userId("13800000200")
        val (chat, input) = openChatWith(b, "13800000199")
        send(input, "你好")
        await { chat.mViewModel.currentState.messageList()?.singleOrNull { it.status == 2 } }
        // Blocking is set through the repository rather than the UI, and the call is polled to
        // completion.
        val blocking = GlobalScope.async(Dispatchers.Unconfined) { ConversationRepository.setUserBlocked(b, true) }
        awaitTrue { blocking.isCompleted }
        // The chat is opened again so that it shows the blocked state.
        val screen = openChat(b).first.requireActivity()
        await { StartScreens().findText(screen.window.decorView) { it == "你已将对方拉黑，无法发送消息" } }
        screen.findViewById<android.view.View>(com.renvator.bujuan.R.id.more_icon).performClick()
        val popup = await { StartScreens().popup() }
        // The other three labels are only checked to be present before delete is tapped.
        listOf("举报", "清空聊天记录", "取消").map { label -> await { StartScreens().findText(popup) { it == label } } }
        await { StartScreens().findText(popup) { it == "删除聊天" } }.performClick()
        // Delete asks for confirmation in a second popup, and confirming must finish the screen.
        await { StartScreens().popup()?.let { popup -> StartScreens().findText(popup) { it == "确定" } } }.performClick()
        awaitTrue { screen.isFinishing }
    }

    /** A real-name verified user taps the group-invite card the owner sent; the group's popup opens and its join makes that user a member. */
    @Test
    fun inviteCardJoinsTheGroup() {
        val b = userId("13800000204")
        signInToChat("13800000203")
        val a = V2TIMManager.getInstance().loginUser
        // The group is created while A is signed in. Its id goes into the invite card that A sends
        // to B.
        val groupId = runBlocking { ImRepository.groupUpsert(GroupUpsertRequest(groupName = "开放日群", introduction = "约", categoryCode = "CHAT")) }
        val sent = GlobalScope.async(Dispatchers.Unconfined) { IMMessageManager.sendChatCell(LAChatInviteMessageCell(groupId = groupId, groupName = "开放日群", memberCount = 1), null, b) }
        awaitTrue { sent.isCompleted }
        val (chat, _) = openChatWith(a, "13800000204")
        // B is real-name verified on the server. The refreshed user detail and the logged-in flag
        // are then set locally before the card is tapped.
        UserSession.post("/app/v1/user/auth/real/name", "authType=1&idCard=110101199001011234&name=张三", OAuth2Manager.getAccessToken())
        UserManager.updateUserDetail(Gson().fromJson(UserSession.post("/app/v1/user/center/detail", "", OAuth2Manager.getAccessToken()), UserDetailInfoResponse::class.java))
        UserManager.setLoggedIn(true)
        // The logged-in flag is reset in finally, so it does not stay set when a step times out.
        try {
            await { chat.requireView().findViewById<android.view.View>(com.renvator.bujuan.R.id.invite_button) }.performClick()
            await { StartScreens().popup()?.let { popup -> StartScreens().findText(popup) { it == "加入群聊" } } }.performClick()
            // Membership is checked on the server's member list, which is polled until B appears.
            awaitTrue { runBlocking { ImRepository.getGroupMemberList(groupId, false) }.any { it.userId == b } }
        } finally {
            UserManager.setLoggedIn(false)
        }
    }

    /**
     * Sets up context, storage, network and IM, saves the OAuth2 token and a user info holding
     * only its id, then logs in to IM and waits for the callback. A failed login leaves loggedIn
     * false until await times out.
     */
    private fun signInToChat(mobile: String) {
        AppContextProvider.init(RuntimeEnvironment.getApplication())
        MMKV.initialize(RuntimeEnvironment.getApplication())
        RxHttpManager.initNetwork()
        ImManager.init(RuntimeEnvironment.getApplication())
        val token = Gson().fromJson(token(mobile), UserTokenInfoResponse::class.java)
        OAuth2Manager.saveUserTokenInfo(token)
        UserManager.setUserInfo(Gson().fromJson("""{"userId":"${token.user_id}"}""", UserInfoResponse::class.java))
        var loggedIn = false
        V2TIMManager.getInstance().login(token.user_id, token.sig, object : V2TIMCallback {
            override fun onSuccess() { loggedIn = true }
            override fun onError(code: Int, desc: String?) = Unit
        })
        awaitTrue { loggedIn }
    }

    private fun openChatWith(peer: String, mobile: String, target: String? = null): Pair<ChatChatFragment, ChatInputFragment> {
        signInToChat(mobile)
        return openChat(peer, target)
    }

    /**
     * Builds the C2C conversation info for the peer, with an optional target message id, and opens
     * ChatActivity. It then waits for the chat fragment and for an input fragment whose view
     * exists.
     */
    private fun openChat(peer: String, target: String? = null): Pair<ChatChatFragment, ChatInputFragment> {
        val info = ConversationInfo(conversationId = "c2c_$peer", type = ConversationType.C2C, showName = "同学", userId = peer)
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra(ChatActivity.EXTRA_CONVERSATION_INFO, info)
            .putExtra(ChatActivity.EXTRA_TARGET_MESSAGE_ID, target)
        val activity = pages.open(Robolectric.buildActivity(ChatActivity::class.java, intent)).get()
        val chat = await { activity.supportFragmentManager.fragments.filterIsInstance<ChatChatFragment>().singleOrNull() }
        val input = await { chat.childFragmentManager.fragments.filterIsInstance<ChatInputFragment>().singleOrNull()?.takeIf { it.view != null } }
        return chat to input
    }

    private fun send(input: ChatInputFragment, text: String) {
        input.binding.combinedInput.scrollInputEditor.setText(text)
        input.binding.sendButton.performClick()
    }

    private fun userId(mobile: String) = JsonParser.parseString(token(mobile)).asJsonObject["user_id"].asString

    /**
     * Asks the token endpoint for the phone's token and returns it as JSON text, unwrapped from
     * data when the reply has that field.
     */
    private fun token(mobile: String): String {
        val form = FormBody.Builder().add("grant_type", "alisms").add("alitoken", "t").add("mobile", mobile).build()
        val body = OkHttpClient().newCall(Request.Builder().url("${System.getProperty("app.baseUrl")}/auth/oauth2/token").post(form).build())
            .execute().body!!.string()
        return JsonParser.parseString(body).asJsonObject.let { if (it.has("data")) it["data"] else it }.toString()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls value until it is non-null, idling the main looper and sleeping 25 ms between tries.
     * After 20 seconds it throws an AssertionError.
     */
    private fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            value()?.let { return it }
            idle()
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /**
     * Turns false into null, so await keeps polling until done returns true.
     */
    private fun awaitTrue(done: () -> Boolean) = await { done().takeIf { it } }
}
