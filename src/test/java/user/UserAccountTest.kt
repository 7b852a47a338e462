/*
 * Robolectric tests for account, identity and profile screens, each checked against the StubServer
 * started once for the class. They cover deregistration, real-name and school verification, region
 * picking, the enterprise profile and introduction, school environment photos, and a user's own
 * comments tab and post search. Most tests sign in through UserSession.signIn, open activities
 * through the Screens rule and follow started intents by hand from each activity's shadow. They
 * then poll with awaitMain or awaitSchool until the server's detail or the view agrees. There is
 * no @After here, and several tests sign in as 13800000001 with userType = 1, so those tests share
 * one server account. Fragments and dialogs are hosted in a bare activity where the screen under
 * test is not an activity of its own.
 */
package user

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.renvator.module_common.data.viewmodel.UserHomeShareViewModel
import com.renvator.module_user.ui.user.homepage.UserPublishPostFragment
import com.renvator.module_user.widget.dialog.UserSearchPostDialog
import com.renvator.school.awaitSchool
import com.renvator.event.Screens
import com.renvator.event.awaitMain
import com.talvirel.module_core.post.adapter.CorePostItemListAdapter
import com.talvirel.module_core.user.data.viewmodel.UserProfileMainViewModel
import com.google.gson.Gson
import com.renvator.module_common.data.response.UserDetailInfoResponse
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.data.response.SchoolEnvironmentResponse
import com.renvator.module_user.ui.enterprise.AddSchoolEnvironmentActivity
import com.renvator.module_user.ui.enterprise.EnterpriseIntroductionActivity
import com.renvator.module_user.ui.enterprise.ModifyEnterpriseUserInfoActivity
import com.renvator.module_user.ui.enterprise.EnterpriseIntroductionCenterActivity
import com.renvator.module_user.ui.enterprise.PreviewEnterpriseInformationFragment
import com.renvator.module_user.ui.enterprise.introduction.CustomEnterpriseInfoFragment
import com.renvator.module_user.ui.user.modify.ModifyRegionActivity
import com.renvator.module_user.ui.user.modify.ModifySelectedChildRegionActivity
import com.renvator.module_user.ui.user.modify.UserSelectedRegionActivity
import com.renvator.module_user.data.response.SchoolInfoResponse
import auth.AuthStatusCode
import com.renvator.module_user.ui.user.modify.education_auth.EducationAuthResultActivity
import com.renvator.module_user.ui.user.modify.education_auth.EducationAuthStepActivity
import com.renvator.module_user.ui.user.modify.education_auth.EducationExperienceAuthActivity
import com.renvator.module_user.ui.user.modify.education_auth.EducationRealNameAuthenticationActivity
import com.renvator.module_user.ui.user.setting.RealNameAuthenticationPageActivity
import com.renvator.module_user.data.response.CertificateAuthInfoResponse
import com.renvator.module_user.ui.user.homepage.UserPublishCommentMainFragment
import com.renvator.module_user.ui.user.homepage.comment.UserPublishCommentListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import user.UserSession.detail
import com.renvator.module_user.ui.user.setting.UnRegisterActivity
import com.renvator.module_common.widget.textview.MyStrokeTextView
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StubServer
import start.StartScreens
import user.UserSession.idle
import user.UserSession.post
import user.UserSession.signIn

/** Account, verification and profile pages against the server stand-in: search my content, region, enterprise profile, enterprise introduction, environment photos, deregister, real name, school verification. */
@RunWith(RobolectricTestRunner::class)
class UserAccountTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    @get:Rule
    val pages = Screens()

    @Test
    fun accountIsDeregisteredWithTheCheckedCode() {
        // The same number signs in, receives the SMS code and is checked with it.
        val phone = "13800000071"
        val token = signIn(phone).first
        // Asks the server to send an SMS code to the signed-in number. StubServer keeps that code,
        // and it is read on the next line.
        post("/app/mobile/authed/sms", "mobile=$phone", token)
        // Checking the code returns randomStr. UnRegisterActivity reads it from its intent under
        // RANDOM_STR_KEY.
        val randomStr = post("/app/mobile/check", "randomStr=${StubServer.smsCode(phone)}", token).asString
        val intent = Intent(RuntimeEnvironment.getApplication(), UnRegisterActivity::class.java)
            .putExtra(UnRegisterActivity.RANDOM_STR_KEY, randomStr)
        val activity = pages.open(Robolectric.buildActivity(UnRegisterActivity::class.java, intent)).get()
        // 确认注销 submits the deregistration.
        StartScreens().tap(activity.window.decorView, "确认注销")
        // Deregistration shows as the detail request failing for the old token. runCatching keeps
        // the wait from throwing while that request still succeeds.
        awaitMain { runCatching { post("/app/v1/user/center/detail", "", token) }.isFailure }
        // Once the account is gone, post with this token throws IOException.
        assertThrows(java.io.IOException::class.java) { post("/app/v1/user/center/detail", "", token) }
    }

    @Test
    fun idCardRealNameIsSubmittedAndVerified() {
        val token = signIn("13800000072").first
        val activity = pages.open(Robolectric.buildActivity(RealNameAuthenticationPageActivity::class.java)).get()
        val screens = StartScreens()
        val shown = screens.texts(activity.window.decorView)
        // The four labels must be on the page before anything is entered, and the texts shown are
        // the failure message.
        assertTrue(shown.toString(), shown.containsAll(listOf("实名认证", "证件类型", "真实姓名", "证件号码")))
        activity.binding.nameEditText.setText("张三")
        activity.binding.idNumberEditText.setText("110101199001011234")
        // The agreement box is ticked before submitting.
        activity.binding.agreementCheckBox.isChecked = true
        screens.tap(activity.window.decorView, "提交认证")
        // realNameStatus "1" in the server's detail, together with the page finishing, marks a
        // completed submission.
        awaitMain { detail(token).get("realNameStatus")?.asString == "1" && activity.isFinishing }
        assertEquals("1", detail(token).get("realNameStatus").asString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun uploadedFrontImageIsTappedToReplaceIt() {
        signIn("13800000075")
        // A previous result with both sides already uploaded and authType HK_PASS is passed in
        // under REAL_NAME_AUTH_RESULT_KEY, so the page opens with images filled in.
        val data = CertificateAuthInfoResponse(realName = "张三", docUrl = "front.jpg", docBackUrl = "back.jpg", authType = "HK_PASS")
        val intent = Intent(RuntimeEnvironment.getApplication(), RealNameAuthenticationPageActivity::class.java)
            .putExtra(RealNameAuthenticationPageActivity.REAL_NAME_AUTH_RESULT_KEY, data)
        val activity = pages.open(Robolectric.buildActivity(RealNameAuthenticationPageActivity::class.java, intent)).get()
        // Tapping the front image container while an image is present must open a popup. Its
        // non-null presence is the only check.
        activity.binding.faceImageContainer.performClick()
        assertNotNull(StartScreens().popup())
    }

    @Test
    fun schoolVerificationStartsWithTheIdentityStep() {
        val token = signIn("13800000073").first
        // The school is passed as originalSchoolInfo. Its id 20001 is asked about on the server
        // again after the identity step.
        val school = SchoolInfoResponse(schoolId = "20001", schoolName = "启明国际学校")
        // A plain Activity only serves as the caller of EducationAuthStepActivity.start, and the
        // intent it started is opened next.
        val host = pages.open(Robolectric.buildActivity(android.app.Activity::class.java)).get()
        EducationAuthStepActivity.start(host, originalSchoolInfo = school)
        val stepPage = pages.open(Robolectric.buildActivity(EducationAuthStepActivity::class.java, shadowOf(host).nextStartedActivity)).get()
        val screens = StartScreens()
        // 人已完成学校认证 must be one of the step page's texts.
        assertTrue(screens.texts(stepPage.window.decorView).contains("人已完成学校认证"))
        // 我是学生家长 picks the parent role. The next page may be started after the tap returns, so the
        // wait peeks for it without taking it.
        screens.tap(stepPage.window.decorView, "我是学生家长")
        awaitMain { shadowOf(stepPage).peekNextStartedActivity() != null }
        val next = shadowOf(stepPage).nextStartedActivity
        assertEquals(EducationRealNameAuthenticationActivity::class.java.name, next.component!!.className)

        val identity = pages.open(Robolectric.buildActivity(EducationRealNameAuthenticationActivity::class.java, next)).get()
        identity.binding.etName.setText("李四")
        identity.binding.etCertificate.setText("110101199001011234")
        assertTrue(screens.texts(identity.window.decorView).containsAll(listOf("实名身份认证", "证件类型")))
        // 下一步 is tapped with the name and certificate number filled in and the agreement left
        // unticked.
        screens.tap(identity.window.decorView, "下一步")
        // Unticked, the agreement asks first: its sheet names the agreement as title and as its link; agreeing goes on.
        assertEquals(2, screens.texts(screens.popup()!!).count { it == "《实名认证服务协议》" })
        // 同意并继续 on the sheet agrees and moves on, so no second tap of 下一步 is needed.
        screens.tap(screens.popup()!!, "同意并继续")
        awaitMain { shadowOf(identity).peekNextStartedActivity() != null }
        // The server's step for school 20001 must read "1" once the identity step is done.
        assertEquals("1", post("/app/v1/school/auth/step", "schoolId=20001", token).asJsonObject.get("step").asString)
        val info = shadowOf(identity).nextStartedActivity
        assertEquals(EducationExperienceAuthActivity::class.java.name, info.component!!.className)
        val experience = pages.open(Robolectric.buildActivity(EducationExperienceAuthActivity::class.java, info)).get()
        val rows = screens.texts(experience.window.decorView)
        // The information page must show its title and its three rows.
        assertTrue(rows.toString(), rows.containsAll(listOf("填写信息", "就读阶段", "入学时间", "毕业时间")))
        // Tapping 就读阶段 opens a picker as a popup, and only its presence is checked.
        screens.tap(experience.window.decorView, "就读阶段")
        assertNotNull(screens.popup())
    }

    /** The school step's outlined count, set after a wrap-content pass measured it empty, is measured again on the next pass. */
    @Test
    fun strokeCountSetAfterLayoutIsMeasuredAgain() {
        // The view is built on the application context, outside any activity.
        val count = MyStrokeTextView(RuntimeEnvironment.getApplication())
        // AT_MOST 1000 lets the view wrap its content up to 1000 px in each direction.
        val wrap = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST)
        // The first measure and layout run with no text, so the view settles at its empty size.
        count.measure(wrap, wrap)
        count.layout(0, 0, count.measuredWidth, count.measuredHeight)
        // The text is set only after layout, which is the case under test.
        count.setText("128")
        count.measure(wrap, wrap)
        // A width still at 0 would mean the second measure reused the empty size from before.
        assertTrue(count.measuredWidth > 0)
    }

    /** A failed school verification's 重新提交 reopens the step page for the same child, role and school. */
    @Test
    fun failedSchoolVerificationIsResubmittedForTheSameChild() {
        val host = pages.open(Robolectric.buildActivity(android.app.Activity::class.java)).get()
        // The result page is started for a failed verification with relation r1, role "0" and
        // child 小明 at school 20001. This test signs no one in.
        EducationAuthResultActivity.start(host, relationId = "r1", role = "0", childName = "小明", originalSchoolInfo = SchoolInfoResponse(schoolId = "20001"), cruAuthState = AuthStatusCode.FAILURE.code)
        val result = pages.open(Robolectric.buildActivity(EducationAuthResultActivity::class.java, shadowOf(host).nextStartedActivity)).get()
        StartScreens().tap(result.window.decorView, "重新提交")
        val next = shadowOf(result).nextStartedActivity
        // ?. turns a missing intent into a failed comparison with null rather than an exception.
        assertEquals(EducationAuthStepActivity::class.java.name, next?.component?.className)
        // The three extras must carry back the values passed to start, read under
        // user_relation_id_key, user_role_key and user_child_name_key.
        assertEquals(listOf("r1", "0", "小明"), listOf("user_relation_id_key", "user_role_key", "user_child_name_key").map { next.getStringExtra(it) })
    }

    @Test
    fun pickedCityIsSavedAsMyRegion() {
        val token = signIn("13800000074").first
        val edit = pages.open(Robolectric.buildActivity(ModifyRegionActivity::class.java)).get()
        // childRegionLayout opens the region picker.
        edit.binding.childRegionLayout.performClick()
        val picker = pages.open(Robolectric.buildActivity(UserSelectedRegionActivity::class.java, shadowOf(edit).nextStartedActivity)).get()
        // The region rows arrive after the page opens, so the picker list is laid out and polled
        // until row 0 exists.
        awaitMain { picker.binding.recyclerView.run { measure(0, 0); layout(0, 0, 1080, 1920); findViewHolderForAdapterPosition(0) } != null }
        // Row 0 is picked at each of three levels, and the expected city below is 上海市.
        clickRow(picker.binding.recyclerView, 0)
        // Each pick starts another ModifySelectedChildRegionActivity for the next level, opened
        // from the previous page's started intent.
        val state = pages.open(Robolectric.buildActivity(ModifySelectedChildRegionActivity::class.java, shadowOf(picker).nextStartedActivity)).get()
        clickRow(state.binding.listView, 0)
        val city = pages.open(Robolectric.buildActivity(ModifySelectedChildRegionActivity::class.java, shadowOf(state).nextStartedActivity)).get()
        clickRow(city.binding.listView, 0)
        // The save is triggered from the original edit page's title action text.
        edit.binding.titleLayout.actionText.performClick()
        // getAsJsonObject gives null while userArea is absent, and ?. turns that into a false wait
        // condition.
        awaitMain { detail(token).getAsJsonObject("userArea")?.get("city")?.asString == "上海市" }
        assertEquals("上海市", detail(token).getAsJsonObject("userArea").get("city").asString)
    }

    /** The enterprise introduction list as the school reaches it on a phone's screen (the edit page's 学校介绍 row lies below Robolectric's default one): 我的, 编辑资料, then that row; the token and the list. */
    private fun introductionFromMe(screens: StartScreens): Pair<String, EnterpriseIntroductionActivity> {
        // Signs in as 13800000001 with userType = 1 and lands on the home shell.
        val (token, home) = screens.signedInHome("13800000001", userType = 1)
        screens.tap(home.window.decorView, "我的")
        // awaitSchool waits for 编辑资料 to appear on the 我的 tab before it is tapped.
        awaitSchool { screens.findText(home.window.decorView) { it == "编辑资料" } != null }
        screens.tap(home.window.decorView, "编辑资料")
        // follow() gives the page that the tap opened, and !! fails the test at once if there is
        // none.
        val edit = screens.follow()!!
        awaitSchool { screens.findText(edit.window.decorView) { it == "学校介绍" } != null }
        screens.tap(edit.window.decorView, "学校介绍")
        // The cast throws ClassCastException if 学校介绍 opens a different activity.
        return token to screens.follow() as EnterpriseIntroductionActivity
    }

    /** A new custom item, added by the button's word, is saved under the custom type's key, which the about list and the shown values match it by. */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    fun customIntroductionItemIsSaved() {
        val screens = StartScreens(pages = pages)
        val (token, list) = introductionFromMe(screens)
        // 添加自定义 opens EnterpriseIntroductionCenterActivity holding the custom item editor.
        screens.tap(list.window.decorView, "添加自定义")
        val center = screens.follow() as EnterpriseIntroductionCenterActivity
        // Exactly one CustomEnterpriseInfoFragment must be attached; single() throws otherwise.
        val editor = center.supportFragmentManager.fragments.filterIsInstance<CustomEnterpriseInfoFragment>().single()
        // firstEditText takes the item's title and secondEditText takes its value.
        editor.binding.firstEditText.setText("校训")
        editor.binding.secondEditText.setText("明德笃行")
        editor.binding.titleLayoutBinding.actionText.performClick()
        // extInfo in the server's detail is a string. The wait ends once it contains the entered
        // value and the center page is finishing.
        awaitMain { center.isFinishing && detail(token).get("extInfo")?.asString.orEmpty().contains("明德笃行") }
        // extInfo is parsed again, because its value is itself a string of JSON.
        val saved = com.google.gson.JsonParser.parseString(detail(token).get("extInfo").asString).asJsonObject
        // The value must sit under the key editCustom in showKeyPathValueMap.
        assertEquals("明德笃行", saved.getAsJsonObject("showKeyPathValueMap").get("editCustom")?.asString)
        // aboutDisplayItemKeyPathInfoList must hold exactly one entry, whose keyPath is
        // editCustom, the same key as above.
        assertEquals(listOf("editCustom"), saved.getAsJsonArray("aboutDisplayItemKeyPathInfoList").map { it.asJsonObject["keyPath"].asString })
        assertTrue(center.isFinishing)
    }

    /** The introduction list's toolbar word 预览 opens the school's profile preview, header sized and tabs built. */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    fun introductionPreviewShowsTheProfileTabs() {
        val screens = StartScreens(pages = pages)
        val list = introductionFromMe(screens).second
        // 办学理念 on the list shows that the introduction loaded before 预览 is tapped.
        assertTrue(screens.texts(list.window.decorView).contains("办学理念"))
        screens.tap(list.window.decorView, "预览")
        val center = screens.follow() as EnterpriseIntroductionCenterActivity
        // The wait needs the preview fragment attached, its view created and its ViewPager adapter
        // holding at least one tab. Each missing step falls back to 0.
        awaitMain { (center.supportFragmentManager.fragments.filterIsInstance<PreviewEnterpriseInformationFragment>().singleOrNull()?.takeIf { it.view != null }?.binding?.viewPager?.adapter?.itemCount ?: 0) > 0 }
        val preview = center.supportFragmentManager.fragments.filterIsInstance<PreviewEnterpriseInformationFragment>().single()
        assertTrue(preview.binding.viewPager.adapter!!.itemCount > 0)
    }

    @Test
    fun enterpriseEditPageShowsTheSchoolAndOpensItsIntroduction() {
        signIn("13800000001", userType = 1)
        val edit = pages.open(Robolectric.buildActivity(ModifyEnterpriseUserInfoActivity::class.java)).get()
        // mailboxText must come to show the school name 启明国际学校 once the profile loads.
        awaitMain { edit.binding.mailboxText.text.toString() == "启明国际学校" }
        assertEquals("启明国际学校", edit.binding.mailboxText.text.toString())
        val rows = StartScreens().texts(edit.window.decorView)
        assertTrue(rows.toString(), rows.containsAll(listOf("封面", "联系方式", "学校环境", "称号")))
        // itemLayoutThree must start EnterpriseIntroductionActivity, as the next line checks.
        edit.binding.itemLayoutThree.performClick()
        assertEquals(EnterpriseIntroductionActivity::class.java.name, shadowOf(edit).nextStartedActivity.component!!.className)
    }

    /** A tapped photo is replaced by a picked one (uploaded), a long-pressed one is deleted, each after its dialog; saving keeps the rest. */
    @Test
    fun environmentPhotosAreSaved() {
        val token = signIn("13800000001", userType = 1).first
        val host = pages.open(Robolectric.buildActivity(android.app.Activity::class.java)).get()
        // The page starts with three images. The test deletes the third and replaces the second.
        AddSchoolEnvironmentActivity.start(host, SchoolEnvironmentResponse(listOf("/files/schools/qiming.png", "/files/schools/old1.png", "/files/schools/old2.png")))
        val page = pages.open(Robolectric.buildActivity(AddSchoolEnvironmentActivity::class.java, shadowOf(host).nextStartedActivity)).get()
        // The grid is laid out once at 1080×1920, so all three cells have view holders.
        val grid = page.binding.recyclerView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        // A long press at position 2 opens the delete dialog, and btn_delete confirms it.
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performLongClick()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(com.renvator.bujuan.R.id.btn_delete).performClick()
        // StartScreens.freshPickerTap() is called before the cell that leads to the picker is
        // tapped.
        StartScreens.freshPickerTap()
        // Tapping position 1 shows a dialog whose save_button is clicked next.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(com.renvator.bujuan.R.id.save_button).performClick()
        // A small temp file with a .png suffix serves as the picked photo.
        val photo = java.io.File.createTempFile("campus", ".png").apply { writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47)) }
        // The picker's result is delivered by calling the onResultCallListener kept in the picture
        // selector's config. The LocalMedia passed in has both realPath and path set to the temp
        // file.
        com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(com.luck.picture.lib.entity.LocalMedia().apply { realPath = photo.path; path = photo.path }))
        // The upload has finished when the adapter's item at index 1 reports
        // UploadState.successful.
        awaitMain { (grid.adapter as com.renvator.module_user.adapter.AddSchoolEnvironmentListAdapter).data[1].uploadState == app.user.model.UploadState.successful.value }
        // The title action text saves the page.
        page.binding.userEditTitleLayout.actionText.performClick()
        awaitMain { page.isFinishing }
        // extInfo2 holds the image list as a JSON string, parsed into SchoolEnvironmentResponse.
        // orEmpty turns a null imageList into an empty list.
        val saved = Gson().fromJson(detail(token).get("extInfo2").asString, SchoolEnvironmentResponse::class.java).imageList.orEmpty()
        // Of the three images, position 2 was deleted and position 1 replaced. That leaves two:
        // qiming.png first, and last an uploaded .png whose path no longer contains old.
        assertEquals("/files/schools/qiming.png", saved.first())
        assertEquals(2, saved.size)
        assertTrue(saved.last().endsWith(".png") && !saved.last().contains("old"))
        assertTrue(page.isFinishing)
    }

    /** U1: my comments tab lists my comment; its like button likes it, its reply button sends a reply under it, and its 取消公开/设为公开 hides it from others and shows it again. */
    @Test
    fun myCommentsTabListsMyComment() {
        // Destructuring signIn's pair gives the token and the user id. The id names the fragment's
        // user and is later used as queryUserId.
        val (token, myId) = signIn("13800000399")
        // UserManager is marked logged in and given the server's detail directly, with no sign-in
        // screen.
        UserManager.setLoggedIn(true)
        UserManager.updateUserDetail(Gson().fromJson(post("/app/v1/user/center/detail", "", token), UserDetailInfoResponse::class.java))
        // Publishing takes a JSON body, hence the content-type argument, and the response's string
        // is the new item id.
        val itemId = post("/content/v1/item/publish", """{"content":"开放日见"}""", token, "application/json").asString
        // The comment 我也去 is posted under that item with a form body.
        post("/content/v1/item/comment/publish", "itemId=$itemId&content=我也去", token)
        // The comment fragment is hosted in a bare AppCompatActivity under android.R.id.content,
        // and commitNow attaches it before the call returns.
        val activity = pages.open(Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java)).get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, UserPublishCommentMainFragment.newInstance("comment", myId)).commitNow()
        // The list fragment is a child of the main fragment. Each poll lays out its
        // commonRecyclerView and the wait ends when row 0 exists.
        awaitMain {
            activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.firstOrNull { it is UserPublishCommentListFragment }?.view
                ?.findViewById<androidx.recyclerview.widget.RecyclerView>(com.renvator.bujuan.R.id.commonRecyclerView)
                ?.run { measure(0, 0); layout(0, 0, 1080, 1920); findViewHolderForAdapterPosition(0) } != null
        }
        val page = activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.first { it is UserPublishCommentListFragment }
        val list = page.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.renvator.bujuan.R.id.commonRecyclerView)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Row 0 must hold the comment just posted.
        assertEquals("我也去", row.findViewById<android.widget.TextView>(com.renvator.bujuan.R.id.tvCommentText).text.toString())

        // Like and reply are both clicked before any wait. idle() then lets the reply dialog
        // appear.
        row.findViewById<View>(com.renvator.bujuan.R.id.llLike).performClick()
        row.findViewById<View>(com.renvator.bujuan.R.id.reply_button).performClick()
        idle()
        // The latest dialog is the reply box; its text is sent with submit_button.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(com.renvator.bujuan.R.id.comment_edit_text).setText("几点开始")
        dialog.findViewById<View>(com.renvator.bujuan.R.id.submit_button).performClick()
        // The wait ends when the item's single top-level comment is liked and holds at least one
        // child reply on the server.
        awaitMain {
            post("/content/v1/item/comment/list", "itemId=$itemId", token).asJsonObject["list"].asJsonArray.single().asJsonObject
                .let { it["isLike"].asBoolean && it["childComment"].asJsonObject["list"].asJsonArray.size() > 0 }
        }
        val mine = post("/content/v1/item/comment/list", "itemId=$itemId", token).asJsonObject["list"].asJsonArray.single().asJsonObject
        assertTrue(mine["isLike"].asBoolean)
        // There must be exactly one reply, 几点开始.
        assertEquals(listOf("几点开始"), mine["childComment"].asJsonObject["list"].asJsonArray.map { it.asJsonObject["content"].asString })

        // 取消公开 takes my comment out of what others see of my comments; 设为公开 puts it back.
        fun others() = post("/content/v1/users", "type=comment&queryUserId=$myId").asJsonObject["list"].asJsonArray.map { it.asJsonObject["content"].asString }
        // Lays the list out again and searches every bound row on each call, so the current view
        // of the 我也去 row is used rather than the one fetched earlier.
        fun state(): android.widget.TextView {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
                .first { it.findViewById<android.widget.TextView>(com.renvator.bujuan.R.id.tvCommentText).text.toString() == "我也去" }
                .findViewById(com.renvator.bujuan.R.id.tvPublishState)
        }
        // A public comment offers 取消公开.
        assertEquals("取消公开", state().text.toString())
        state().performClick()
        // Both the label and the listing others() gets without a token must change before the
        // assertions run.
        awaitMain { state().text.toString() == "设为公开" && "我也去" !in others() }
        assertEquals("设为公开", state().text.toString())
        assertTrue("我也去" !in others())
        // A second tap makes the comment public again.
        state().performClick()
        awaitMain { state().text.toString() == "取消公开" && "我也去" in others() }
        assertEquals("取消公开", state().text.toString())
        assertTrue("我也去" in others())
    }

    /** The profile's search sheet lists, under my posts, only my posts that hold the typed keyword. */
    @Test
    fun searchSheetListsMyMatchingPosts() {
        // Two posts are published, and only the second, 招生简章到了, contains the keyword 招生.
        val (token, myId) = signIn("13800000401")
        UserManager.updateUserDetail(Gson().fromJson(post("/app/v1/user/center/detail", "", token), UserDetailInfoResponse::class.java))
        post("/content/v1/item/publish", """{"content":"开放日见"}""", token, "application/json")
        val itemId = post("/content/v1/item/publish", """{"content":"招生简章到了"}""", token, "application/json").asString
        // visible() is applied so the host's window is shown before the dialog opens over it.
        val activity = pages.open(Robolectric.buildActivity(AppCompatActivity::class.java)).visible().get()
        // The dialog gets its UserProfileMainViewModel and UserHomeShareViewModel from the host
        // activity's ViewModelProvider.
        val models = ViewModelProvider(activity)
        val dialog = UserSearchPostDialog(activity, activity.supportFragmentManager,
            models[UserProfileMainViewModel::class.java], models[UserHomeShareViewModel::class.java], myId)
        dialog.show()
        // The search runs by typing 招生 and sending IME_ACTION_SEARCH to the field, as the
        // keyboard's search key does.
        dialog.findViewById<EditText>(com.renvator.bujuan.R.id.searchEditText)!!.apply { setText("招生") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Gives the post ids shown in the UserPublishPostFragment's list, or null until that
        // fragment exists with its view created.
        fun shown() = activity.supportFragmentManager.fragments.filterIsInstance<UserPublishPostFragment>().firstOrNull()
            ?.takeIf { it.view != null }?.let { (it.binding.recyclerView.adapter as CorePostItemListAdapter).data.map { p -> p.itemId } }
        awaitSchool { !shown().isNullOrEmpty() }
        // Only the matching post's id may be listed, so 开放日见 is left out.
        assertEquals(listOf(itemId), shown())
    }

    /**
     * Lays the list out in a fixed 1080×1920 frame so the row has a view holder, then clicks the
     * row at position. !! fails the test if that row was not laid out.
     */
    private fun clickRow(list: androidx.recyclerview.widget.RecyclerView, position: Int) {
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }
}
