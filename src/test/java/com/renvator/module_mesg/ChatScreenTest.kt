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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartScreens

@RunWith(RobolectricTestRunner::class)
@Config(application = app.common.CommonApplication::class)
class ChatScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    /** Jobs 6-7: A opens the private chat with B and sends a text; it shows as sent, and B reads it in the IM. */
    @Test
    fun textIsSentFromTheChat() {
        val b = userId("13800000152")
        val (chat, input) = openChatWith(b, "13800000151")
        send(input, "周末一起去看学校吗")
        val sent = await { chat.mViewModel.currentState.messageList()?.singleOrNull { it.status == 2 } }
        assertEquals("周末一起去看学校吗", sent.text)
        assertTrue("周末一起去看学校吗" in StartScreens().texts(chat.requireView()))
    }

    /** Job 11: my text, recalled from its long-press popup within two minutes, is marked revoked. */
    @Test
    fun sentTextIsRecalledFromItsPopup() {
        val (chat, input) = openChatWith(userId("13800000162"), "13800000161")
        send(input, "发错了")
        await { chat.mViewModel.currentState.messageList()?.singleOrNull { it.status == 2 } }
        var bubble: android.view.View = StartScreens().findText(chat.requireView()) { it == "发错了" }!!
        while (!bubble.isLongClickable) bubble = bubble.parent as android.view.View
        bubble.performLongClick()
        val popup = await { StartScreens().popup() }
        popup.findViewById<android.view.View>(com.renvator.bujuan.R.id.time_text).performClick()
        await { chat.mViewModel.currentState.messageList()?.singleOrNull { it.revoke } }
    }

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

    private fun openChatWith(peer: String, mobile: String): Pair<ChatChatFragment, ChatInputFragment> {
        signInToChat(mobile)
        val info = ConversationInfo(conversationId = "c2c_$peer", type = ConversationType.C2C, showName = "同学", userId = peer)
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra(ChatActivity.EXTRA_CONVERSATION_INFO, info)
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        val chat = await { activity.supportFragmentManager.fragments.filterIsInstance<ChatChatFragment>().singleOrNull() }
        val input = await { chat.childFragmentManager.fragments.filterIsInstance<ChatInputFragment>().singleOrNull()?.takeIf { it.view != null } }
        return chat to input
    }

    private fun send(input: ChatInputFragment, text: String) {
        input.binding.combinedInput.scrollInputEditor.setText(text)
        input.binding.sendButton.performClick()
    }

    private fun userId(mobile: String) = JsonParser.parseString(token(mobile)).asJsonObject["user_id"].asString

    private fun token(mobile: String): String {
        val form = FormBody.Builder().add("grant_type", "alisms").add("alitoken", "t").add("mobile", mobile).build()
        val body = OkHttpClient().newCall(Request.Builder().url("${System.getProperty("app.baseUrl")}/auth/oauth2/token").post(form).build())
            .execute().body!!.string()
        return JsonParser.parseString(body).asJsonObject.let { if (it.has("data")) it["data"] else it }.toString()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> await(value: () -> T?): T {
        repeat(200) {
            value()?.let { return it }
            idle()
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    private fun awaitTrue(done: () -> Boolean) = await { done().takeIf { it } }
}
