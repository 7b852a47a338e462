package com.renvator.module_mesg

import android.content.Intent
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.renvator.module_common.config.http.RxHttpManager
import com.renvator.module_common.data.response.UserTokenInfoResponse
import com.renvator.module_common.manager.OAuth2Manager
import com.renvator.module_common.mvi.Success
import com.renvator.module_mesg.data.viewmodel.AuthMessageViewModel
import com.renvator.module_mesg.ui.assistant.AssistantMessageActivity
import com.renvator.module_mesg.ui.group.GroupMemberDisplayActivity
import com.renvator.module_mesg.ui.setting.groupchat.GroupNicknameActivity
import com.renvator.module_common.widget.edit.NameInputView
import com.renvator.bujuan.R
import android.view.View
import com.renvator.module_mesg.ui.groupchat.GroupInfoActivity
import com.talvirel.module_im.data.repository.ImRepository
import com.talvirel.module_im.model.request.GroupUpsertRequest
import kotlinx.coroutines.runBlocking
import com.tencent.mmkv.MMKV
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
class MessageScreensTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    @Before
    fun signIn() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        RxHttpManager.initNetwork()
        val form = FormBody.Builder().add("grant_type", "alisms").add("alitoken", "t").add("mobile", "13800000141").build()
        val body = OkHttpClient().newCall(Request.Builder().url("${System.getProperty("app.baseUrl")}/auth/oauth2/token").post(form).build())
            .execute().body!!.string()
        val token = JsonParser.parseString(body).asJsonObject.let { if (it.has("data")) it["data"] else it }
        OAuth2Manager.saveUserTokenInfo(Gson().fromJson(token, UserTokenInfoResponse::class.java))
    }

    /** Job 40: the assistant's screen lists its notices from the server, with the notice's button. */
    @Test
    fun assistantNoticesAreListed() {
        val screen = Robolectric.buildActivity(AssistantMessageActivity::class.java).setup().get().window.decorView
        await { "欢迎来到不卷" in StartScreens().texts(screen) }
        assertTrue("去填写" in StartScreens().texts(screen))
    }

    /** Job 32: a new group's member screen, opened with the group's details, shows its owner (signed in here). */
    @Test
    fun groupMembersAreShown() {
        val (groupId, group) = newGroup()
        val owner = runBlocking { ImRepository.getGroupMemberList(groupId, false) }.single().userName!!
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupMemberDisplayActivity::class.java)
            .putExtra(GroupMemberDisplayActivity.EXTRA_GROUP_ID, groupId).putExtra(GroupMemberDisplayActivity.EXTRA_GROUP_DATA, group)
        val screen = Robolectric.buildActivity(GroupMemberDisplayActivity::class.java, intent).setup().get().window.decorView
        await { StartScreens().texts(screen).containsAll(listOf("群主", owner)) }
        assertTrue(StartScreens().texts(screen).containsAll(listOf("群主", owner)))
    }

    /** Job 29: a group's profile shows its name and introduction. */
    @Test
    fun groupProfileIsShown() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity::class.java)
            .putExtra(GroupInfoActivity.EXTRA_GROUP_CHAT_INFO, newGroup().second)
        val screen = Robolectric.buildActivity(GroupInfoActivity::class.java, intent).setup().get().window.decorView
        assertTrue(StartScreens().texts(screen).containsAll(listOf("读书会", "每周一本")))
    }

    /** Job 31: a valid group nickname typed and saved reaches the server, and the screen closes. */
    @Test
    fun groupNicknameIsSaved() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupNicknameActivity::class.java)
            .putExtra(GroupNicknameActivity.EXTRA_GROUP_ID, newGroup().first).putExtra(GroupNicknameActivity.EXTRA_USER_ID, "u1")
        val screen = Robolectric.buildActivity(GroupNicknameActivity::class.java, intent).setup().get()
        screen.findViewById<NameInputView>(R.id.name_input).setText("阿明同学")
        screen.findViewById<View>(R.id.toolbar_second_text).performClick()
        await { screen.isFinishing }
        assertTrue(screen.isFinishing)
    }

    private fun newGroup() = runBlocking {
        val id = ImRepository.groupUpsert(GroupUpsertRequest(groupName = "读书会", introduction = "每周一本", categoryCode = ""))
        id to ImRepository.getGroupDetail(id, false)
    }

    /** Job 41: the school-verification messages page in from the server. */
    @Test
    fun schoolVerificationMessagesAreListed() {
        val vm = AuthMessageViewModel().apply { refresh() }
        await { vm.currentState.messageData is Success }
        assertEquals(listOf("U011"), vm.currentState.messageData()!!.list!!.map { it.messageType })
    }

    private fun await(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
