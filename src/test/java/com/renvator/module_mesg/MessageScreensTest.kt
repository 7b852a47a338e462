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
import com.renvator.module_mesg.ui.group.GroupMemberManageActivity
import com.renvator.module_mesg.ui.group.GroupMemberSelectActivity
import com.renvator.module_mesg.ui.setting.groupchat.GroupNicknameActivity
import com.renvator.module_common.widget.edit.NameInputView
import com.renvator.bujuan.R
import android.view.View
import com.renvator.module_mesg.ui.groupchat.GroupInfoActivity
import com.talvirel.module_im.data.repository.ImRepository
import com.talvirel.module_im.model.request.GroupUpsertRequest
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import android.widget.EditText
import android.widget.ImageView
import com.renvator.module_mesg.ui.plaza.GroupPlazaMainFragment
import core.AppContextProvider
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.data.response.UserInfoResponse
import com.renvator.module_common.data.response.UserDetailInfoResponse
import app.chat.model.ConversationType
import com.renvator.module_common.data.repository.UserRepository
import com.renvator.module_mesg.ui.groupchat.MyGroupChatActivity
import com.renvator.module_mesg.ui.groupchat.CreateGroupChatActivity
import com.renvator.module_mesg.ui.chat.ChatActivity
import com.renvator.module_mesg.data.viewmodel.GroupChatPlazaViewModel
import com.renvator.module_mesg.util.GroupChatHelper
import com.renvator.module_mesg.ui.main.MessageMainFragment
import com.renvator.module_mesg.ui.follows.NewFollowsActivity
import com.renvator.module_user.ui.user.homepage.other.OtherPeopleHomePageActivity
import com.talvirel.module_im.IMMessageManager
import com.renvator.module_mesg.data.viewmodel.NewFollowsViewModel
import com.renvator.module_mesg.ui.setting.groupchat.EditGroupChatActivity
import com.renvator.module_mesg.ui.setting.groupchat.GroupChatSettingActivity
import com.talvirel.module_im.ImGroupManager
import com.talvirel.module_im.ConversationRepository
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_mesg.ui.setting.groupchat.GroupAnnouncementActivity
import com.renvator.module_mesg.ui.setting.privateremark.SetRemarkNameActivity
import com.talvirel.module_im.model.ConversationInfo
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.mmkv.MMKV
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import com.renvator.event.Screens
import com.renvator.event.awaitMain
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
import user.UserSession
import com.renvator.module_mesg.ui.comments.CommentMessagesActivity
import com.renvator.module_mesg.ui.groupchat.GroupChatPlazaActivity
import com.renvator.module_mesg.ui.groupchat.OtherPeopleGroupChatActivity
import com.renvator.module_mesg.ui.setting.groupchat.search.GroupChatSearchActivity
import com.renvator.module_mesg.ui.likes.LikesCollectionsActivity
import com.renvator.module_mesg.ui.search.GroupSearchHistoryActivity
import com.renvator.module_user.ui.user.setting.SettingMainActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = app.common.CommonApplication::class)
class MessageScreensTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    @get:Rule
    val pages = Screens()

    @Before
    fun signIn() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        RxHttpManager.initNetwork()
        AppContextProvider.init(RuntimeEnvironment.getApplication())
        signIn("13800000141")
    }

    private fun signIn(mobile: String): UserTokenInfoResponse {
        val form = FormBody.Builder().add("grant_type", "alisms").add("alitoken", "t").add("mobile", mobile).build()
        val body = OkHttpClient().newCall(Request.Builder().url("${System.getProperty("app.baseUrl")}/auth/oauth2/token").post(form).build())
            .execute().body!!.string()
        val token = JsonParser.parseString(body).asJsonObject.let { if (it.has("data")) it["data"] else it }
        return Gson().fromJson(token, UserTokenInfoResponse::class.java).also {
            OAuth2Manager.saveUserTokenInfo(it)
            UserManager.setUserInfo(Gson().fromJson("""{"userId":"${it.user_id}"}""", UserInfoResponse::class.java))
        }
    }

    /** The assistant's screen lists its notices from the server, with the notice's button. */
    @Test
    fun assistantNoticesAreListed() {
        val screen = pages.open(Robolectric.buildActivity(AssistantMessageActivity::class.java)).get().window.decorView
        await { "欢迎来到不卷" in StartScreens().texts(screen) }
        assertTrue("去填写" in StartScreens().texts(screen))
    }

    /** A new group's member screen, opened with the group's details, shows its owner (signed in here). */
    @Test
    fun groupMembersAreShown() {
        val (groupId, group) = newGroup()
        val owner = runBlocking { ImRepository.getGroupMemberList(groupId, false) }.single().userName!!
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupMemberDisplayActivity::class.java)
            .putExtra(GroupMemberDisplayActivity.EXTRA_GROUP_ID, groupId).putExtra(GroupMemberDisplayActivity.EXTRA_GROUP_DATA, group)
        val screen = pages.open(Robolectric.buildActivity(GroupMemberDisplayActivity::class.java, intent)).get().window.decorView
        await { StartScreens().texts(screen).containsAll(listOf("群主", owner)) }
        assertTrue(StartScreens().texts(screen).containsAll(listOf("群主", owner)))
    }

    /** A group's profile shows its name, introduction and member count, each in its own label. */
    @Test
    fun groupProfileIsShown() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity::class.java)
            .putExtra(GroupInfoActivity.EXTRA_GROUP_CHAT_INFO, newGroup().second)
        val screen = pages.open(Robolectric.buildActivity(GroupInfoActivity::class.java, intent)).get().window.decorView
        assertTrue(StartScreens().texts(screen).containsAll(listOf("读书会", "每周一本")))
        assertEquals("读书会", screen.findViewById<android.widget.TextView>(R.id.name_text).text.toString())
        assertEquals("群成员(1)", screen.findViewById<android.widget.TextView>(R.id.member_count_text).text.toString())
    }

    /** A valid group nickname typed and saved reaches the server, the screen closes, and the members list gives it. */
    @Test
    fun groupNicknameIsSaved() {
        val groupId = newGroup().first
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupNicknameActivity::class.java)
            .putExtra(GroupNicknameActivity.EXTRA_GROUP_ID, groupId).putExtra(GroupNicknameActivity.EXTRA_USER_ID, "u1")
        val screen = pages.open(Robolectric.buildActivity(GroupNicknameActivity::class.java, intent)).get()
        screen.findViewById<NameInputView>(R.id.name_input).setText("阿明同学")
        StartScreens().tap(screen.window.decorView, "保存")
        await { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertEquals("阿明同学", runBlocking { ImRepository.getGroupMemberList(groupId, false) }.single().groupNickname)
    }

    /**
     * A member's group chat is titled with the group's name and its member count from the server; the open chat
     * counts a member who joins, and shows the owner's removal of this member.
     */
    @Test
    fun groupChatIsTitledWithItsMemberCount() {
        val owner = signIn("13800000181")
        val groupId = newGroup().first
        val joiner = signIn("13800000210")
        val me = imLogin("13800000182")
        imJoin(groupId)
        val info = ConversationInfo(conversationId = "group_$groupId", type = ConversationType.GROUP, showName = "读书会", groupId = groupId)
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra(ChatActivity.EXTRA_CONVERSATION_INFO, info)
        val screen = pages.open(Robolectric.buildActivity(ChatActivity::class.java, intent)).get().window.decorView
        await { "读书会(2)" in StartScreens().texts(screen) }
        assertTrue("读书会(2)" in StartScreens().texts(screen))
        im(joiner, "group/join", """"groupID":"$groupId"""")
        await { "读书会(3)" in StartScreens().texts(screen) }
        assertTrue("读书会(3)" in StartScreens().texts(screen))
        im(owner, "group/kick", """"groupID":"$groupId","ids":["$me"]""")
        await { "你已不在该群聊中" in StartScreens().texts(screen) }
        assertTrue("你已不在该群聊中" in StartScreens().texts(screen))
    }

    /** Calls the IM server's [path] as the user of [token], in a session of its own. */
    private fun im(token: UserTokenInfoResponse, path: String, fields: String) {
        val json = "application/json"
        val session = UserSession.post("/im/login", """{"userID":"${token.user_id}","userSig":"${token.sig}"}""", type = json).asJsonObject["session"]
        UserSession.post("/im/$path", """{"session":$session,$fields}""", type = json)
    }

    /**
     * The owner's settings, opened with the group's details from before a member joined, count that member; the
     * share row opens the group's share sheet, with 私信好友; the owner dismisses the group from its settings, confirmed;
     * the screen closes and the group is gone from the owner's groups.
     */
    @Test
    fun groupIsDismissedFromItsSettings() {
        imLogin("13800000174")
        val (groupId, group) = newGroup()
        imLogin("13800000222")
        imJoin(groupId)
        imLogin("13800000174")
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupChatSettingActivity::class.java)
            .putExtra(GroupChatSettingActivity.GROUP_DATA_KEY, group)
        val screen = pages.open(Robolectric.buildActivity(GroupChatSettingActivity::class.java, intent)).get()
        await { "群成员(2)" in StartScreens().texts(screen.window.decorView) }
        assertTrue("群成员(2)" in StartScreens().texts(screen.window.decorView))
        StartScreens().findText(screen.window.decorView) { it == "分享群聊" }!!.performClick()
        fun sheetOffersChats() = StartScreens().popup()?.let { "私信好友" in StartScreens().texts(it) } == true
        await { sheetOffersChats() }
        assertTrue(sheetOffersChats())
        ShadowDialog.getLatestDialog().dismiss()
        StartScreens().findText(screen.window.decorView) { it == "解散群聊" }!!.performClick()
        await { StartScreens().popup() != null }
        StartScreens().findText(StartScreens().popup()!!) { it == "确定" }!!.performClick()
        await { screen.isFinishing }
        assertTrue(awaitResult { ImGroupManager.fetchJoinedGroups() }!!.none { it.groupID == groupId })
    }

    /** The owner turns the group's do-not-disturb on, then off; the group's conversation is then no longer marked muted. */
    @Test
    fun groupDoNotDisturbIsTurnedOff() {
        imLogin("13800000259")
        val (groupId, _) = newGroup()
        fun muted() = awaitResult { ConversationRepository.getRemoteConversationInfo("group_$groupId") }!!.isMuted()
        assertTrue(awaitResult { ImGroupManager.setGroupMessageDoNotDisturb(groupId, true) })
        await { muted() }
        assertTrue(awaitResult { ImGroupManager.setGroupMessageDoNotDisturb(groupId, false) })
        await { !muted() }
        assertFalse(muted())
    }

    /** The owner renames the group on its edit screen; the server keeps the new name. */
    @Test
    fun groupInfoIsEdited() {
        val (groupId, group) = newGroup()
        val intent = Intent(RuntimeEnvironment.getApplication(), EditGroupChatActivity::class.java)
            .putExtra(EditGroupChatActivity.EXTRA_GROUP_DATA, group)
        val screen = pages.open(Robolectric.buildActivity(EditGroupChatActivity::class.java, intent)).get()
        screen.findViewById<NameInputView>(R.id.name_input).setText("读书会二群")
        StartScreens().tap(screen.window.decorView, "保存")
        await { screen.isFinishing }
        assertEquals("读书会二群", runBlocking { ImRepository.getGroupDetail(groupId, false) }.groupName)
    }

    /** The owner publishes an announcement through the IM; the group's details carry it. */
    @Test
    fun groupAnnouncementIsPublished() {
        imLogin("13800000143")
        val (groupId, group) = newGroup()
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupAnnouncementActivity::class.java)
            .putExtra(GroupAnnouncementActivity.EXTRA_GROUP_DATA, group).putExtra(GroupAnnouncementActivity.EXTRA_IS_OWNER, true)
        val screen = pages.open(Robolectric.buildActivity(GroupAnnouncementActivity::class.java, intent)).get()
        screen.findViewById<EditText>(R.id.announcement_edit).setText("周六线下见")
        StartScreens().tap(screen.window.decorView, "保存")
        await { screen.isFinishing }
        assertEquals("周六线下见", runBlocking { ImRepository.getGroupDetail(groupId, false) }.notification)
    }

    /** A remark name typed for a contact I chat with is saved; the reloaded list and the chat's title show it. */
    @Test
    fun remarkNameIsSaved() {
        val me = imLogin("13800002901")
        imLogin("13800002902")
        awaitResult { IMMessageManager.sendTextMessage("你好", null, me) }
        imLogin("13800002901")
        val contact = awaitResult { ConversationRepository.loadConversationList(isMore = false) }.single()
        val intent = Intent(RuntimeEnvironment.getApplication(), SetRemarkNameActivity::class.java)
            .putExtra(SetRemarkNameActivity.EXTRA_CONVERSATION_INFO, contact)
        val screen = pages.open(Robolectric.buildActivity(SetRemarkNameActivity::class.java, intent)).get()
        screen.findViewById<EditText>(R.id.input_edit_text).setText("老同学")
        StartScreens().tap(screen.window.decorView, "保存")
        await { screen.isFinishing }
        fun reload() = awaitResult { ConversationRepository.loadConversationList(isMore = false) }.single()
        await { reload().showName == "老同学" } // the remark's custom data reaches the IM
        val listed = reload()
        assertEquals("老同学", listed.showName)
        val chat = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra(ChatActivity.EXTRA_CONVERSATION_INFO, listed)
        val title = pages.open(Robolectric.buildActivity(ChatActivity::class.java, chat)).get().findViewById<android.widget.TextView>(R.id.title_text)
        await { title.text.toString() == "老同学" }
        assertEquals("老同学", title.text.toString())
    }

    /** From the messages tab's new-followers card, a user who follows me is listed; I follow back there, and the row opens the profile. */
    @Test
    @Config(application = com.renvator.bujuan.app.AppApplication::class)
    fun newFollowerIsListed() {
        val me = signIn("13800000144").user_id
        val fan = signIn("13800000145")
        runBlocking { UserRepository.followAction("""{"followedId":"$me"}""").await() }
        imLogin("13800000144")
        UserManager.setLoggedIn(true)
        val host = pages.open(Robolectric.buildActivity(AssistantMessageActivity::class.java)).get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MessageMainFragment()).commitNow()
        tap(StartScreens().findText(host.window.decorView) { it.startsWith("新增关注") }!!)
        val page = pages.open(Robolectric.buildActivity(NewFollowsActivity::class.java, shadowOf(host).nextStartedActivity)).get()
        await { StartScreens().findText(page.window.decorView) { it == "回关" } != null }
        StartScreens().findText(page.window.decorView) { it == "回关" }!!.performClick()
        val home = { UserSession.post("/app/v1/user/center/home", "userId=${fan.user_id}", OAuth2Manager.getAccessToken()).asJsonObject }
        await { home()["userHomePageVO"].asJsonObject["hasFollow"].asBoolean }
        assertTrue(home()["userHomePageVO"].asJsonObject["hasFollow"].asBoolean)
        tap(StartScreens().findText(page.window.decorView) { it == "用户0145" }!!)
        await { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(OtherPeopleHomePageActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
    }

    /** My group chats screen shows a public group I own on its public tab; a tap on its name opens its chat. */
    @Test
    fun myPublicGroupsAreListed() {
        signIn("13800000146")
        runBlocking { ImRepository.groupUpsert(GroupUpsertRequest(groupName = "校友会", introduction = "聊聊", categoryCode = "CHAT", hasShow = true)) }
        val activity = pages.open(Robolectric.buildActivity(MyGroupChatActivity::class.java)).get()
        val screen = activity.window.decorView
        await { "校友会" in StartScreens().texts(screen) }
        assertTrue("校友会" in StartScreens().texts(screen))
        val token = OAuth2Manager.getAccessToken()
        UserSession.post("/app/v1/user/auth/real/name", "authType=1&idCard=110101199001011234&name=张三", token)
        UserManager.updateUserDetail(Gson().fromJson(UserSession.post("/app/v1/user/center/detail", "", token), UserDetailInfoResponse::class.java))
        UserManager.setLoggedIn(true)
        try {
            StartScreens().tap(screen, "校友会")
            await { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); shadowOf(activity).peekNextStartedActivity() != null }
            assertEquals(ChatActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        } finally {
            UserManager.setLoggedIn(false)
        }
    }

    /** Another user's public group is in my plaza; I join it and become a member. */
    @Test
    fun plazaGroupIsJoined() {
        signIn("13800000147")
        val groupId = runBlocking { ImRepository.groupUpsert(GroupUpsertRequest(groupName = "家长群", introduction = "交流", categoryCode = "SCHOOL", hasShow = true)) }
        val me = imLogin("13800000148")
        val plaza = GroupChatPlazaViewModel().apply { loadRecommendGroupList() }
        await { plaza.groups.value?.any { it.groupId == groupId } == true }
        val host = pages.open(Robolectric.buildActivity(AssistantMessageActivity::class.java)).get()
        var joined = false
        GroupChatHelper.joinGroup(host, groupId, onSuccess = { joined = true })
        await { joined }
        assertTrue(runBlocking { ImRepository.getGroupMemberList(groupId, false) }.any { it.userId == me })
        // The plaza recommends only groups I am not in: the joined one is gone when it loads again.
        plaza.loadRecommendGroupList()
        await { plaza.groups.value?.none { it.groupId == groupId } == true }
        assertTrue(plaza.groups.value!!.none { it.groupId == groupId })
    }

    /**
     * The messages tab lists the conversation another user started with me, under that user's name with its
     * unread count, and its cards count that user's like, follow and comment.
     */
    @Test
    fun conversationListShowsImConversations() {
        val mine = signIn("13800000150")
        val itemId = UserSession.post("/content/v1/item/publish", "content=周末看校", mine.access_token).asString
        imLogin("13800000149")
        for ((path, body) in listOf("/content/v1/item/action" to "itemId=$itemId&actionType=0", "/app/v1/user/follow/action" to "followedId=${mine.user_id}",
                "/content/v1/item/comment/publish" to "itemId=$itemId&content=一起去")) UserSession.post(path, body, OAuth2Manager.getAccessToken())
        awaitResult { IMMessageManager.sendTextMessage("周末一起去看学校吗", null, mine.user_id) }
        imLogin("13800000150")
        val host = pages.open(Robolectric.buildActivity(AssistantMessageActivity::class.java)).get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MessageMainFragment()).commitNow()
        val shown = listOf("用户0149", "1", "赞和收藏 1", "新增关注 1", "评论和@ 1")
        await { StartScreens().texts(host.window.decorView).containsAll(shown) }
        assertTrue(StartScreens().texts(host.window.decorView).containsAll(shown))
        assertTrue(StartScreens().texts(host.window.decorView).any { it.matches(Regex("\\d\\d:\\d\\d")) }) // sent today
        // Opening the chat reads it: the row's count goes, and stays gone when the IM signs in again.
        tap(StartScreens().findText(host.window.decorView) { it == "用户0149" }!!)
        val chat = pages.open(Robolectric.buildActivity(ChatActivity::class.java, shadowOf(host).nextStartedActivity)).get()
        await { "1" !in StartScreens().texts(host.window.decorView) }
        chat.finish()
        imLogin("13800000150")
        assertEquals(0, awaitResult { ConversationRepository.loadConversationList(isMore = false) }.single().unreadCount)
    }

    /** The plaza's create image opens the create screen; a group named, described and given a category there is made on the server, and its chat opens. */
    @Test
    @Config(application = com.renvator.bujuan.app.AppApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
    fun groupIsCreated() {
        val screens = StartScreens(pages = pages)
        val create = plaza("13800000171").findViewById<ImageView>(R.id.action_icon)
        assertNotNull(create.drawable)
        screens.tap(create)
        await { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val screen = screens.follow() as CreateGroupChatActivity
        screen.findViewById<NameInputView>(R.id.name_input).setText("初三家长群")
        screen.findViewById<EditText>(R.id.group_name_edit).setText("中考交流")
        await { screen.viewModel.categories.value != null }
        screen.viewModel.setCategoryCode("CHAT")
        listOf("群名称", "群简介").forEach { assertTrue(it in StartScreens().texts(screen.window.decorView)) }
        StartScreens().tap(screen.window.decorView, "创建")
        await { screen.isFinishing }
        val chat = shadowOf(screen).nextStartedActivity.getParcelableExtra<ConversationInfo>(ChatActivity.EXTRA_CONVERSATION_INFO)!!
        assertEquals("初三家长群", runBlocking { ImRepository.getGroupDetail(chat.groupId!!, false) }.groupName)
    }

    /** The plaza screen, titled 群广场, shows a public group on its category's page, with its join button. */
    @Test
    fun plazaScreenListsACategorysGroups() {
        signIn("13800000151")
        runBlocking { ImRepository.groupUpsert(GroupUpsertRequest(groupName = "升学交流", introduction = "择校", categoryCode = "SCHOOL", hasShow = true)) }
        val screen = pages.open(Robolectric.buildActivity(GroupChatPlazaActivity::class.java)).get().window.decorView
        await { "升学交流" in StartScreens().texts(screen) }
        assertTrue(StartScreens().texts(screen).containsAll(listOf("群广场", "升学交流", "加入")))
    }

    /** The plaza's 搜索群聊 opens the group search screen; a keyword searched there finds a public group. */
    @Test
    @Config(application = com.renvator.bujuan.app.AppApplication::class)
    fun groupSearchFindsAGroup() {
        runBlocking { ImRepository.groupUpsert(GroupUpsertRequest(groupName = "海淀家长会", introduction = "交流", categoryCode = "SCHOOL", hasShow = true)) }
        val screens = StartScreens(pages = pages)
        screens.tap(plaza("13800002911"), "搜索群聊")
        await { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val screen = screens.follow() as GroupSearchHistoryActivity
        screen.findViewById<EditText>(R.id.edit_text).setText("海淀")
        StartScreens().tap(screen.window.decorView, "搜索")
        await { "海淀家长会" in StartScreens().texts(screen.window.decorView) }
        assertTrue("海淀家长会" in StartScreens().texts(screen.window.decorView))
        // The search is kept under 搜索记录; its edit image offers 清空 and 完成.
        val again = pages.open(Robolectric.buildActivity(GroupSearchHistoryActivity::class.java)).get().window.decorView
        assertTrue(StartScreens().texts(again).containsAll(listOf("搜索记录", "海淀")))
        StartScreens().tap(again.findViewById(R.id.history_image))
        assertTrue("清空" in StartScreens().texts(again))
        StartScreens().tap(again, "完成")
        assertFalse("清空" in StartScreens().texts(again))
    }

    /** The square's 群广场 page, shown in a host screen to the user of [mobile], signed in and real-name verified (as creating a group asks). */
    private fun plaza(mobile: String): View {
        val token = signIn(mobile).access_token
        UserSession.post("/app/v1/user/auth/real/name", "authType=1&idCard=110101199001011234&name=张三", token)
        UserManager.updateUserDetail(Gson().fromJson(UserSession.post("/app/v1/user/center/detail", "", token), UserDetailInfoResponse::class.java))
        UserManager.setLoggedIn(true)
        val host = pages.open(Robolectric.buildActivity(AssistantMessageActivity::class.java)).get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, GroupPlazaMainFragment()).commitNow()
        return host.window.decorView
    }

    /** Another user's public group is listed, with its join button, on that user's group-chats screen. */
    @Test
    fun othersGroupsAreListed() {
        val owner = signIn("13800000158").user_id!!
        runBlocking { ImRepository.groupUpsert(GroupUpsertRequest(groupName = "朝阳妈妈群", introduction = "小升初", categoryCode = "SCHOOL", hasShow = true)) }
        signIn("13800000159")
        val intent = Intent(RuntimeEnvironment.getApplication(), OtherPeopleGroupChatActivity::class.java)
            .putExtra(OtherPeopleGroupChatActivity.TARGET_USER_ID_KEY, owner)
        val screen = pages.open(Robolectric.buildActivity(OtherPeopleGroupChatActivity::class.java, intent)).get().window.decorView
        await { "朝阳妈妈群" in StartScreens().texts(screen) }
        assertTrue(StartScreens().texts(screen).containsAll(listOf("朝阳妈妈群", "加入群聊")))
    }

    /** The owner picks a member on the remove-members screen and confirms; the group no longer holds that member. */
    @Test
    fun memberIsRemovedByTheOwner() {
        imLogin("13800000175")
        val (groupId, group) = newGroup()
        val member = imLogin("13800000176")
        imJoin(groupId)
        imLogin("13800000175")
        pickOnMemberScreen(group, false, "用户0176")
        assertTrue(runBlocking { ImRepository.getGroupMemberList(groupId, false) }.none { it.userId == member })
    }

    /** The owner picks a user they follow on the invite screen and confirms; the group's invite card goes to that user. */
    @Test
    fun inviteCardIsSentToAPickedUser() {
        val guest = signIn("13800000213").user_id
        imLogin("13800000214")
        runBlocking { UserRepository.followAction("""{"followedId":"$guest"}""").await() }
        val (groupId, group) = newGroup()
        pickOnMemberScreen(group, true, "用户0213")
        await { awaitResult { ConversationRepository.loadConversationList(isMore = false) }.singleOrNull { it.userId == guest }?.lastMessage != null }
        val card = awaitResult { ConversationRepository.loadConversationList(isMore = false) }.singleOrNull { it.userId == guest }?.lastMessage
        assertTrue(String(card!!.customElem.data).contains(groupId))
    }

    /** Opens the group's invite ([add]) or remove screen, picks the user named [name] and confirms; the screen closes. */
    private fun pickOnMemberScreen(group: GroupChatInfo, add: Boolean, name: String) {
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupMemberManageActivity::class.java)
            .putExtra(GroupMemberManageActivity.EXTRA_GROUP_DATA, group).putExtra(GroupMemberManageActivity.EXTRA_OPEN_ADD, add)
        val screen = pages.open(Robolectric.buildActivity(GroupMemberManageActivity::class.java, intent)).get()
        await { StartScreens().findText(screen.window.decorView) { it == name } != null }
        tap(StartScreens().findText(screen.window.decorView) { it == name }!!)
        StartScreens().findText(screen.window.decorView) { it == "完成" }!!.performClick()
        await { screen.isFinishing }
    }

    /**
     * "@" typed in a group chat, opened from the owner's messages tab and again from a hit in its 查找聊天内容, opens
     * the member picker listing 所有人 (the owner's) and the other member; picking that member puts the mention in the input.
     */
    @Test
    fun mentionPicksAGroupMember() {
        imLogin("13800000187")
        val groupId = newGroup().first
        awaitResult { IMMessageManager.sendTextMessage("周六开放日见", groupId) }
        imLogin("13800000188")
        imJoin(groupId)
        imLogin("13800000187")
        val host = pages.open(Robolectric.buildActivity(AssistantMessageActivity::class.java)).get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MessageMainFragment()).commitNow()
        await { StartScreens().findText(host.window.decorView) { it == "读书会" } != null }
        tap(StartScreens().findText(host.window.decorView) { it == "读书会" }!!)
        val fromList = pages.open(Robolectric.buildActivity(ChatActivity::class.java, shadowOf(host).nextStartedActivity)).get()
        assertTrue("所有人" in StartScreens().texts(mentionPicker(fromList).second.window.decorView))
        // The chat's title counts the members once the group's details are in, which its settings open with.
        await { "读书会(2)" in StartScreens().texts(fromList.window.decorView) }
        StartScreens().tap(fromList.findViewById(R.id.more_icon))
        val settings = pages.open(Robolectric.buildActivity(GroupChatSettingActivity::class.java, shadowOf(fromList).nextStartedActivity)).get()
        StartScreens().tap(settings.window.decorView, "查找聊天内容")
        val search = pages.open(Robolectric.buildActivity(GroupChatSearchActivity::class.java, shadowOf(settings).nextStartedActivity)).get()
        search.findViewById<EditText>(R.id.search_edit).setText("开放日")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        await { "周六开放日见" in StartScreens().texts(search.window.decorView) }
        StartScreens().tap(search.window.decorView, "周六开放日见")
        val chat = pages.open(Robolectric.buildActivity(ChatActivity::class.java, shadowOf(search).nextStartedActivity)).get()
        val (request, picker) = mentionPicker(chat)
        assertTrue("所有人" in StartScreens().texts(picker.window.decorView))
        // Searched by name, the member heads the owner's list in a member's row, not with 所有人's icon.
        picker.findViewById<EditText>(R.id.search_input).setText("0188")
        await { "所有人" !in StartScreens().texts(picker.window.decorView) }
        val row = StartScreens().findText(picker.window.decorView) { it == "用户0188" }!!.parent as View
        assertFalse(row.findViewById<ImageView>(R.id.gm_que_admin1).drawable?.let { shadowOf(it).createdFromResId } == R.drawable.ic_mention_all)
        tap(StartScreens().findText(picker.window.decorView) { it == "用户0188" }!!)
        picker.findViewById<View>(R.id.title_view).performClick()
        shadowOf(chat).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals("@用户0188 ", chat.findViewById<EditText>(R.id.scroll_input_editor).text.toString())
        // The input's panel slides out on each keystroke; its end reads the input's view, gone once the rule closes the chat.
        awaitMain { chat.findViewById<View>(R.id.extra_panel).animation?.hasEnded() != false }
    }

    /** Types "@" in [chat]'s input: the picker's request, and the member picker it opens once that lists 用户0188. */
    private fun mentionPicker(chat: ChatActivity): Pair<Intent, GroupMemberSelectActivity> {
        lateinit var input: EditText
        await { chat.findViewById<EditText>(R.id.scroll_input_editor)?.also { input = it } != null }
        input.setText("@")
        val request = shadowOf(chat).nextStartedActivityForResult.intent
        val picker = pages.open(Robolectric.buildActivity(GroupMemberSelectActivity::class.java, request)).get()
        await { StartScreens().findText(picker.window.decorView) { it == "用户0188" } != null }
        return request to picker
    }

    /** A word typed in a group's history search finds the text sent into that group. */
    @Test
    fun groupHistoryIsSearched() {
        imLogin("13800000160")
        val (groupId, group) = newGroup()
        awaitResult { IMMessageManager.sendTextMessage("周六开放日见", groupId) }
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupChatSearchActivity::class.java)
            .putExtra(GroupChatSearchActivity.EXTRA_GROUP_DATA, group)
        val screen = pages.open(Robolectric.buildActivity(GroupChatSearchActivity::class.java, intent)).get()
        screen.findViewById<EditText>(R.id.search_edit).setText("开放日")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        await { "周六开放日见" in StartScreens().texts(screen.window.decorView) }
        assertTrue("周六开放日见" in StartScreens().texts(screen.window.decorView))
    }

    /** Another user's likes of my post and of my comment show in my likes-and-collections list, the comment's with its text. */
    @Test
    fun likeOfMyPostIsListed() {
        val mine = signIn("13800000153").access_token
        val itemId = UserSession.post("/content/v1/item/publish", "content=周末看校", mine).asString
        val commentId = UserSession.post("/content/v1/item/comment/publish", "itemId=$itemId&content=一起去", mine).asJsonObject["id"].asString
        val liker = signIn("13800000154").access_token
        UserSession.post("/content/v1/item/action", "itemId=$itemId&actionType=0", liker)
        UserSession.post("/content/v1/item/comment/operate", "commentId=$commentId&operationType=LIKE", liker)
        signIn("13800000153")
        val screen = pages.open(Robolectric.buildActivity(LikesCollectionsActivity::class.java)).get().window.decorView
        val shown = listOf("赞了你的帖子", "赞了你的评论", "一起去")
        await { StartScreens().texts(screen).containsAll(shown) }
        assertTrue(StartScreens().texts(screen).containsAll(shown))
    }

    /** Another user's comment on my post shows in my comment messages, with its text. */
    @Test
    fun commentOnMyPostIsListed() {
        val itemId = UserSession.post("/content/v1/item/publish", "content=周末看校", signIn("13800000156").access_token).asString
        UserSession.post("/content/v1/item/comment/publish", "itemId=$itemId&content=一起去", signIn("13800000157").access_token)
        signIn("13800000156")
        val screen = pages.open(Robolectric.buildActivity(CommentMessagesActivity::class.java)).get().window.decorView
        await { StartScreens().texts(screen).containsAll(listOf("评论了你的帖子", "一起去")) }
        assertTrue(StartScreens().texts(screen).containsAll(listOf("评论了你的帖子", "一起去")))
    }

    /** Logging out from the settings, confirmed, ends the session through the app's wiring (its chat service). */
    @Test
    @Config(application = com.renvator.bujuan.app.AppApplication::class)
    fun logoutFromSettingsEndsTheSession() {
        val settings = pages.open(Robolectric.buildActivity(SettingMainActivity::class.java)).get()
        settings.findViewById<View>(com.talvirel.module_user.R.id.tv_logout).performClick()
        await { StartScreens().popup() != null }
        StartScreens().popup()!!.findViewById<View>(com.talvirel.module_user.R.id.pop_text).performClick()
        await { OAuth2Manager.getAccessToken().isEmpty() }
        assertEquals("", OAuth2Manager.getAccessToken())
    }

    /** Signs in to the app and to the IM as the user of [mobile]; that user's id. */
    private fun imLogin(mobile: String): String {
        val token = signIn(mobile)
        V2TIMManager.getInstance().initSDK(RuntimeEnvironment.getApplication(), 0, V2TIMSDKConfig())
        var loggedIn = false
        V2TIMManager.getInstance().login(token.user_id, token.sig, object : V2TIMCallback {
            override fun onSuccess() { loggedIn = true }
            override fun onError(code: Int, desc: String?) = Unit
        })
        await { loggedIn }
        return token.user_id!!
    }

    /** Clicks [view], or the nearest parent that takes clicks (a list row). */
    private fun tap(view: View) {
        var target = view
        while (!target.hasOnClickListeners()) target = target.parent as View
        target.performClick()
    }

    private fun imJoin(groupId: String) {
        var joined = false
        V2TIMManager.getInstance().joinGroup(groupId, "", object : V2TIMCallback {
            override fun onSuccess() { joined = true }
            override fun onError(code: Int, desc: String?) = Unit
        })
        await { joined }
    }

    private fun newGroup() = runBlocking {
        val id = ImRepository.groupUpsert(GroupUpsertRequest(groupName = "读书会", introduction = "每周一本", categoryCode = "CHAT"))
        id to ImRepository.getGroupDetail(id, false)
    }

    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    private fun <T> awaitResult(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.Main.immediate) { block() }
        await { result.isCompleted }
        return result.getCompleted()
    }

    /** The school-verification messages page in from the server. */
    @Test
    fun schoolVerificationMessagesAreListed() {
        val vm = AuthMessageViewModel().apply { refresh() }
        await { vm.currentState.messageData is Success }
        assertEquals(listOf("U011"), vm.currentState.messageData()!!.list!!.map { it.messageType })
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
