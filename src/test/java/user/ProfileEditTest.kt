/*
 * Tests that edit the profile, each signing in with its own mobile and then opening the editor
 * through the Screens rule. Editors that open a child page for a result are driven in two steps:
 * the intent the hub started is opened as its own activity, and, where needed, its result is fed
 * back with receiveResult. Each test saves and then reads the server's user detail through
 * detail(token), waiting until the field matches. Some editors read the profile from UserManager
 * when they are created, so those tests load the detail into it before opening them. The server is
 * started once for the class, and each test ends signed out.
 */
package user

import androidx.recyclerview.widget.RecyclerView
import com.renvator.module_user.ui.user.modify.ModifyAnonymityAvatarActivity
import com.renvator.module_user.ui.user.modify.ModifyAnonymityInfoActivity
import com.renvator.module_user.adapter.SchoolListAdapter
import com.renvator.module_user.data.response.SchoolInfoResponse
import com.renvator.module_user.ui.badge.UserBadgeMangerActivity
import com.renvator.module_user.ui.user.modify.ModifyUserBirthdayActivity
import com.renvator.module_user.ui.user.modify.ModifyUserNameActivity
import com.renvator.module_user.ui.user.modify.ModifyUserAnonymityNameActivity
import com.renvator.module_user.ui.user.modify.SearchSchoolListActivity
import com.renvator.module_user.ui.user.modify.AddSchoolInfoActivity
import com.renvator.event.Screens
import com.renvator.event.awaitMain
import com.renvator.module_user.ui.enterprise.LookEnterpriseInfoActivity
import com.renvator.module_user.ui.enterprise.ModifyEnterpriseInfoActivity
import com.renvator.module_user.ui.user.modify.childfile.ChildActivity
import com.renvator.module_user.ui.user.modify.childfile.ChildrenActivity
import com.talvirel.module_user.databinding.ItemChildBinding
import com.google.gson.Gson
import com.renvator.module_common.data.response.UserDetailInfoResponse
import com.renvator.module_common.manager.UserManager
import com.renvator.module_user.ui.user.modify.ModifyUserDescriptionActivity
import com.renvator.module_user.ui.user.modify.ModifyUserInfoActivity
import com.renvator.module_user.ui.user.modify.ModifyUserSexActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import android.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartScreens
import user.UserSession.detail
import user.UserSession.idle
import user.UserSession.post
import user.UserSession.signIn

/** The edit-profile hub, avatar and background photos, nickname, bio, gender, birthday display, anonymous avatar, school picker and my schools, children, badges and enterprise contact against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileEditTest {
    /**
     * Starts the server once, before any test of the class.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    /**
     * The rule through which each editor activity is opened.
     */
    @get:Rule
    val pages = Screens()

    /**
     * Signs out after each test, so no test depends on another's session.
     */
    @After
    fun signOut() = StartScreens.signOut()

    /** A picked birthday, shown as age, is saved, and the editor reopened shows it. */
    @Test
    fun birthdayShownAsAgeIsSaved() {
        val token = signIn("13800000021").first
        // Loads the server's detail into UserManager before the editor is built, so the editor
        // starts from the saved profile.
        UserManager.updateUserDetail(Gson().fromJson(post("/app/v1/user/center/detail", "", token), UserDetailInfoResponse::class.java))
        val activity = pages.open(Robolectric.buildActivity(ModifyUserBirthdayActivity::class.java)).get()
        val screens = StartScreens()
        // The editor starts out showing 显示星座 as its display choice.
        assertNotNull(screens.findText(activity.window.decorView) { it == "显示星座" })
        screens.tap(activity.window.decorView, "显示年龄")
        screens.tap(activity.window.decorView, "选择你的生日")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Lets the dialog's pick reach the editor before its shown text is read.
        idle()
        // The test takes whatever date the dialog's confirm gave, and the server must then store
        // exactly this text.
        val picked = activity.binding.secondText.text.toString()
        screens.tap(activity.window.decorView, "保存")
        // Saving both finishes the editor and stores the birthday; the wait needs both.
        awaitMain { activity.isFinishing && detail(token).get("birthday")?.asString == picked }
        // After 显示年龄 was picked, the saved userConfigType reads 0.
        assertEquals("0", detail(token).get("userConfigType").asString)
        assertEquals(picked, detail(token).get("birthday").asString)
        assertTrue(activity.isFinishing)
        // A second, fresh editor loads the saved birthday and shows the same text.
        assertEquals(picked, pages.open(Robolectric.buildActivity(ModifyUserBirthdayActivity::class.java)).get().binding.secondText.text.toString())
    }

    /** The anonymous nickname, once changed, enables 保存 (a white word on its own colour) and is saved; then a picked anonymous avatar is saved. */
    @Test
    fun anonymousNameAndAvatarAreSaved() {
        val token = signIn("13800000022").first
        val info = pages.open(Robolectric.buildActivity(ModifyAnonymityInfoActivity::class.java)).get()
        StartScreens().tap(info.window.decorView, "匿名昵称")
        val name = pages.open(Robolectric.buildActivity(ModifyUserAnonymityNameActivity::class.java, shadowOf(info).nextStartedActivityForResult.intent)).get()
        name.binding.nameInput.setText("夜读的鹿")
        val save = name.binding.titleLayout.actionText
        // Once the name is typed, 保存 must be enabled, and its white word must stand out on its own
        // colour.
        assertTrue("保存 is enabled and its white word shows on its own colour", save.isEnabled && StartScreens().standsOut(save))
        StartScreens().tap(save)
        awaitMain { detail(token).get("anonymityName")?.asString == "夜读的鹿" }
        assertEquals("夜读的鹿", detail(token).get("anonymityName").asString)
        StartScreens().tap(info.window.decorView, "匿名头像")
        val activity = pages.open(Robolectric.buildActivity(ModifyAnonymityAvatarActivity::class.java, shadowOf(info).nextStartedActivityForResult.intent)).get()
        val binding = activity.binding
        val list: RecyclerView = binding.recyclerLayout.recyclerView
        // Waits for the holder at position 1, the second avatar in the list, which is the one
        // picked below.
        awaitMain { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.findViewHolderForAdapterPosition(1) != null }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        binding.titleLayout.actionText.performClick()
        // Picking position 1 is expected to save an avatar whose path ends with anon2.png, and the
        // page returns RESULT_SAVED.
        awaitMain { shadowOf(activity).resultCode == ModifyAnonymityInfoActivity.RESULT_SAVED && detail(token).get("anonymityAvatar")?.asString.orEmpty().endsWith("anon2.png") }
        assertTrue(detail(token).get("anonymityAvatar").asString.endsWith("anon2.png"))
        assertEquals(ModifyAnonymityInfoActivity.RESULT_SAVED, shadowOf(activity).resultCode)
    }

    @Test
    fun schoolIsFoundByKeywordAndPicked() {
        signIn("13800000023")
        val activity = pages.open(Robolectric.buildActivity(SearchSchoolListActivity::class.java)).get()
        // Typing 启明 into the search box runs the search, with no further tap.
        activity.binding.searchTitleBinding.etSearch.setText("启明")
        val list = activity.binding.refreshListBinding.recyclerView
        awaitMain { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.findViewHolderForAdapterPosition(0) != null }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // The keyword matches exactly one school on the server.
        assertEquals(1, (list.adapter as SchoolListAdapter).data.size)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // The picked school comes back as a SchoolInfoResponse under obj_key.
        val picked = shadowOf(activity).resultIntent.getParcelableExtra("obj_key", SchoolInfoResponse::class.java)
        assertEquals("启明国际学校", picked!!.schoolName)
    }

    @Test
    fun nicknameIsSaved() {
        val token = signIn("13800000024").first
        val activity = pages.open(Robolectric.buildActivity(ModifyUserNameActivity::class.java)).get()
        activity.binding.nameInput.setText("新昵称")
        // Tapping actionText saves the typed nickname; the test then waits for the server's
        // userName to change.
        activity.binding.titleLayout.actionText.performClick()
        awaitMain { detail(token).get("userName")?.asString == "新昵称" }
        assertEquals("新昵称", detail(token).get("userName").asString)
    }

    @Test
    fun shownBadgeIsTakenOff() {
        // The same mobile as the enterprise test, so this user already holds a badge that is
        // shown.
        val token = signIn("13800000001").first
        val activity = pages.open(Robolectric.buildActivity(UserBadgeMangerActivity::class.java)).get()
        val list = activity.binding.refreshList.recyclerView
        awaitMain { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.findViewHolderForAdapterPosition(0) != null }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Taps the tvBtn on the first badge row, which should take that badge off.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(user.R.id.tvBtn).performClick()
        // A displayFlag of 0 on the first badge means it is no longer shown.
        awaitMain { post("/app/v1/user/badge", "", token).asJsonArray[0].asJsonObject.get("displayFlag")?.asString == "0" }
        val badge = post("/app/v1/user/badge", "", token).asJsonArray[0].asJsonObject
        assertEquals("0", badge.get("displayFlag").asString)
    }

    /** As a user goes (我的, 编辑资料, the 学校 row, on a phone's screen, where that row lies): 添加学校, by its word, adds a picked school. */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    fun schoolIsAddedToMySchools() {
        val screens = StartScreens(pages = pages)
        val (token, home) = screens.signedInHome("13800000025")
        screens.tap(home.window.decorView, "我的")
        awaitMain { screens.findText(home.window.decorView) { it == "编辑资料" } != null }
        screens.tap(home.window.decorView, "编辑资料")
        // follow gives the edit page that the tap on 编辑资料 started; its 学校 row leads on to the list
        // of schools.
        screens.tap(screens.follow()!!.window.decorView, "学校")
        screens.tap(screens.follow()!!.window.decorView, "添加学校")
        val add = screens.follow() as AddSchoolInfoActivity
        StartScreens().tap(add.window.decorView, "学校")
        val search = shadowOf(add).nextStartedActivityForResult.intent
        val page = pages.open(Robolectric.buildActivity(SearchSchoolListActivity::class.java, search)).get()
        StartScreens().tap(page.window.decorView, "取消")
        assertTrue(page.isFinishing)
        val picked = android.content.Intent().putExtra("obj_key", SchoolInfoResponse(schoolId = "20001", schoolName = "启明国际学校"))
        // Feeds the add page the result the search would send on a pick, under the same request
        // and SCHOOL_PICK_RESULT_CODE.
        shadowOf(add).receiveResult(search, AddSchoolInfoActivity.SCHOOL_PICK_RESULT_CODE, picked)
        add.binding.editTitleLayout.actionText.performClick()
        // Saving adds the picked school as the first entry in the server's userSchool.
        awaitMain { add.isFinishing && detail(token).getAsJsonArray("userSchool")?.firstOrNull()?.asJsonObject?.get("schoolId")?.asString == "20001" }
        assertEquals("20001", detail(token).getAsJsonArray("userSchool")[0].asJsonObject.get("schoolId").asString)
        assertTrue(add.isFinishing)
    }

    @Test
    fun savedChildIsListedAndOpens() {
        val token = signIn("13800000026").first
        // Saves one child, 小明, through a relation edit, so the list has exactly the one row used
        // below.
        post("/app/v1/user/center/edit", """{"modifyType":"OPERATE_USER_RELATION","relations":[{"userName":"小明","sex":"1"}]}""", token, "application/json")
        val children = pages.open(Robolectric.buildActivity(ChildrenActivity::class.java)).get()
        val list = children.binding.recyclerView
        awaitMain { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.findViewHolderForAdapterPosition(0) != null }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Binds the row's view to reach containerLayout, whose tap opens the child page.
        ItemChildBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView).containerLayout.performClick()
        // The child page is opened with the intent that the list page started.
        val child = pages.open(Robolectric.buildActivity(ChildActivity::class.java, shadowOf(children).nextStartedActivity)).get()
        assertEquals("小明", child.userName)
    }

    /** The school-auth page's link to a child whose profile was since removed opens the child page, with no crash. */
    @Test
    fun linkToARemovedChildOpensTheChildPage() {
        val token = signIn("13800000027").first
        // Saves a child, 小红, for this user before the link is followed.
        post("/app/v1/user/center/edit", """{"modifyType":"OPERATE_USER_RELATION","relations":[{"userName":"小红","sex":"2"}]}""", token, "application/json")
        val host = pages.open(Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java)).get()
        com.renvator.module_user.imp.UserServiceImp().navigateToLoginPage(host, "removed")
        awaitMain { shadowOf(host).peekNextStartedActivity() != null }
        assertEquals(ChildActivity::class.java.name, shadowOf(host).nextStartedActivity?.component?.className)
    }

    @Test
    fun enterprisePhoneIsSetAsContact() {
        val token = signIn("13800000001").first
        val look = pages.open(Robolectric.buildActivity(LookEnterpriseInfoActivity::class.java)).get()
        look.binding.phoneItem.performClick()
        val edit = pages.open(Robolectric.buildActivity(ModifyEnterpriseInfoActivity::class.java, shadowOf(look).nextStartedActivityForResult.intent)).get()
        edit.binding.industryInput.setText("02112345678")
        edit.binding.titleLayout.actionText.performClick()
        awaitMain { shadowOf(edit).resultCode == LookEnterpriseInfoActivity.resultCodeOk && detail(token).get("enterpriseInfo")?.asString.orEmpty().contains("02112345678") }
        assertTrue(detail(token).get("enterpriseInfo").asString.contains("02112345678"))
        assertEquals(LookEnterpriseInfoActivity.resultCodeOk, shadowOf(edit).resultCode)
    }

    /** The hub shows my gender as the gender screen names it, my birthday and region, and a bio saved from its row. */
    @Test
    fun bioSavedFromTheHubShowsThere() {
        val token = signIn("13800000873").first
        // Sets gender 2, a birthday and a region on the server before the hub is opened.
        post("/app/v1/user/center/edit", """{"sex":"2","birthday":"2015-06-01","userArea":{"country":"中国","state":"上海"}}""", token, "application/json")
        UserManager.updateUserDetail(Gson().fromJson(post("/app/v1/user/center/detail", "", token), UserDetailInfoResponse::class.java))
        val hub = pages.open(Robolectric.buildActivity(ModifyUserInfoActivity::class.java)).get()
        // Gender 2 shows as 女, the word the gender screen uses.
        assertEquals("女", hub.binding.textValue3.text.toString())
        // The region shows as its country and state joined by a space: 中国 上海.
        assertTrue(StartScreens().texts(hub.window.decorView).containsAll(listOf("2015-06-01", "中国 上海")))
        hub.binding.rowLayout2.performClick()
        val opened = shadowOf(hub).nextStartedActivityForResult.intent
        val bio = pages.open(Robolectric.buildActivity(ModifyUserDescriptionActivity::class.java, opened)).get()
        bio.binding.descriptionEdit.setText("两个孩子的妈妈")
        bio.binding.editTitleLayout.actionText.performClick()
        awaitMain { bio.isFinishing && detail(token).get("description")?.asString == "两个孩子的妈妈" }
        assertEquals("两个孩子的妈妈", detail(token).get("description").asString)
        // Returns the bio editor's result code with no data, so the hub's textValue2 cannot take
        // the new bio from the result's extras.
        shadowOf(hub).receiveResult(opened, shadowOf(bio).resultCode, null)
        assertEquals("两个孩子的妈妈", hub.binding.textValue2.text.toString())
    }

    @Test
    fun genderAndItsLabelAreSaved() {
        val token = signIn("13800000874").first
        val activity = pages.open(Robolectric.buildActivity(ModifyUserSexActivity::class.java)).get()
        val screens = StartScreens()
        // The gender editor shows 男 as one of its choices.
        assertNotNull(screens.findText(activity.window.decorView) { it == "男" })
        screens.tap(activity.window.decorView, "女")
        // Sets the switch as pressed before the click, as a touch would, and then toggles it.
        activity.binding.sexSwitch.apply { isPressed = true; performClick() }
        screens.tap(activity.window.decorView, "保存")
        awaitMain { activity.isFinishing && detail(token).get("sex")?.asString == "2" }
        val saved = detail(token)
        assertEquals("2", saved.get("sex").asString)
        // The saved sexLabel matches the switch's checked state when the page was saved.
        assertEquals(activity.binding.sexSwitch.isChecked, saved.get("sexLabel").asBoolean)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun avatarAndBackgroundPhotosAreUploadedFromTheHub() {
        val token = signIn("13800000884").first
        val hub = pages.open(Robolectric.buildActivity(ModifyUserInfoActivity::class.java)).get()
        fun pick(image: android.view.View) {
            // Set before each click, so every click on a photo opens the picker again.
            StartScreens.freshPickerTap()
            image.performClick()
            // A temp file with a .png name, which the saved avatar and background paths must end
            // with.
            val photo = java.io.File.createTempFile("pick", ".png").apply { writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47)) }
            // Calls the picker's result listener directly with the file, as a real pick would, so
            // no gallery is needed.
            SelectorProviders.getInstance().selectorConfig.onResultCallListener
                .onResult(arrayListOf(LocalMedia().apply { realPath = photo.path; path = photo.path }))
            idle()
        }
        pick(hub.binding.avatarImage)
        pick(hub.binding.coverImage)
        // Waits until both the avatar and the background saved on the server end in .png.
        awaitMain { detail(token).run { get("avatar")?.asString.orEmpty().endsWith(".png") && get("backgroundImage")?.asString.orEmpty().endsWith(".png") } }
        val saved = detail(token)
        assertTrue(saved.get("avatar").asString.endsWith(".png"))
        assertTrue(saved.get("backgroundImage").asString.endsWith(".png"))
    }
}
