package com.renvator.module_mesg

import android.os.Looper
import android.view.View
import app.chat.model.ConversationType
import app.model.ShareContentType
import com.google.gson.JsonParser
import com.renvator.bujuan.R
import com.renvator.module_common.data.response.ConversationPod
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.services.ChatService
import com.renvator.module_mesg.ui.share.ShareMessageInputDialog
import com.talvirel.module_im.IMMessageManager
import com.talvirel.module_im.message.LAChatPostCardCell
import com.talvirel.module_im.model.ConversationInfo
import com.renvator.module_common.config.http.RxHttpManager
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.mmkv.MMKV
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.StartScreens

@RunWith(RobolectricTestRunner::class)
@Config(application = app.common.CommonApplication::class)
class ShareToChatTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    /** Job 36: a post shared to a user through the share dialog arrives in the chat with that user as a post card. */
    @Test
    fun postIsSharedIntoAChat() {
        val peer = userId("13800000156")
        signInToChat("13800000155")
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val post = ShareContent(id = "p-42", type = ShareContentType.Post, title = "开放日见闻", toChat = ConversationPod(peer, 1, "同学", null))
        ShareMessageInputDialog.show(host, ChatService.ShareScene.USER, post)
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.send).performClick()
        val conversation = ConversationInfo(conversationId = "c2c_$peer", type = ConversationType.C2C, userId = peer)
        val card = await { result { IMMessageManager.getHistoryMessages(conversation, null) }.singleOrNull()?.cell as? LAChatPostCardCell }
        assertEquals("p-42", card.postId)
    }
    private fun signInToChat(mobile: String) {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        RxHttpManager.initNetwork()
        val token = JsonParser.parseString(token(mobile)).asJsonObject
        V2TIMManager.getInstance().initSDK(RuntimeEnvironment.getApplication(), 0, V2TIMSDKConfig())
        var done = false
        V2TIMManager.getInstance().login(token["user_id"].asString, token["sig"].asString, object : V2TIMCallback {
            override fun onSuccess() { done = true }
            override fun onError(code: Int, desc: String?) = throw AssertionError("login $code $desc")
        })
        awaitTrue { done }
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

    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    private fun <T> result(block: suspend () -> T): T {
        val call = GlobalScope.async(Dispatchers.Unconfined) { block() }
        awaitTrue { call.isCompleted }
        return call.getCompleted()
    }

    private fun awaitTrue(done: () -> Boolean) = await { done().takeIf { it } }
}
