/*
 * Edits an existing child profile or creates a new one (avatar, name, sex, birthday, study stage,
 * school) on a Compose screen placed inside a view-binding layout. The profile values are Compose
 * state, so pickers, activity results and EventBus events that assign them redraw the screen.
 * start passes an optional UserRelationsResponse; bindChildInfo copies it into state and builds
 * the album and date picker helpers that the click handlers need. A picked avatar is shown from
 * its local path while FileUploadViewModel uploads it, and only the uploaded value is submitted.
 * Saving or deleting goes through UserViewModel, and a result from either posts an AdService event
 * and finishes the screen.
 */
package com.renvator.module_user.ui.user.modify.childfile

import media.chooser.AlbumUtil
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import events.EventBusHelper
import album.AlbumConfig
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.talvirel.module_user.databinding.ActivityChildInfoBinding
import com.renvator.library_basics.base.BaseVBActivity
import com.renvator.module_common.callback.ConfirmCallback
import com.renvator.module_common.data.response.GuideStageStudyEntity
import com.renvator.module_common.data.response.UserInfoParams
import com.renvator.module_common.data.response.UserRelationParams
import com.renvator.module_common.data.response.UserRelationsResponse
import com.renvator.module_common.data.response.UserSchoolParams
import com.renvator.module_common.data.response.UserSchoolResponse
import com.renvator.module_common.data.viewmodel.FileUploadViewModel
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.util.glide.GsonParamUtil
import com.renvator.module_common.widget.pop.BaseStateStudyPop
import com.renvator.module_user.ui.user.modify.AddSchoolInfoActivity
import com.renvator.module_user.ui.user.modify.ModifySchoolListActivity
import com.renvator.module_user.ui.user.modify.ModifyUserAnonymityNameActivity
import events.SchoolEditEvent
import events.AdService
import events.UserInfoEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import picker.PickerViewUtil
import enums.ModifyType
import app.view.ext.hasText

/**
 * The base class supplies viewModel (UserViewModel) and binding, whose infoContainer hosts the
 * Compose content and whose contentLayout receives the system bar padding.
 */
class ChildActivity : BaseVBActivity<UserViewModel, ActivityChildInfoBinding>() {

    /**
     * Both helpers are assigned in bindChildInfo; a click that reaches them before that call would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var albumUtil: AlbumUtil
    private lateinit var pickerViewUtil: PickerViewUtil
    private val fileUploadViewModel: FileUploadViewModel by viewModels()
    /**
     * Response-shaped copy of school, set only by onAddChildSchoolInfoEvent and handed to the
     * add-school screen as originalInfo when no child was passed in.
     */
    private var schoolResponse: UserSchoolResponse? = null

    /**
     * A null or blank relationId means the child is not saved yet; submitChildInfo and
     * confirmDeleteChild both branch on it.
     */
    var relationId by mutableStateOf<String?>(null)
    /**
     * avatar is what the screen shows, possibly a local file path; uploadedAvatar is the last
     * value the upload returned or the one passed in, and is the value submitted.
     */
    var avatar by mutableStateOf<String?>(null)
    private var uploadedAvatar: String? = null
    var userName by mutableStateOf<String?>(null)
    var sex by mutableStateOf<String?>(null)
    var birthday by mutableStateOf<String?>(null)
    var stage by mutableStateOf<String?>(null)
    var school by mutableStateOf<UserSchoolParams?>(null)
    private var bottomInset = 0

    override fun initView(bundle: Bundle?) {
        // Null when start was called with a null relation, which puts the screen in create mode.
        val parcel = intent.getParcelableExtra<UserRelationsResponse>(EXTRA_CHILD_INFO)
        bindChildInfo(parcel)


        // Observers are attached before the UI exists, so no upload or save result can arrive
        // unobserved.
        observeViewModels()

        val composeContent = ComposeView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContent {
                // Read inside the composition, so a new school from an event redraws the name.
                val schoolName = school?.schoolName
                ChildInfoScreen(
                    relationId = relationId,
                    avatar = avatar,
                    userName = userName,
                    sex = sex,
                    birthday = birthday,
                    stage = stage,
                    schoolName = schoolName,
                    onSubmit = { submitChildInfo() },
                    onAvatarClick = { showPhotoChoiceDialog() },
                    onNameClick = {
                        val intent = Intent(this@ChildActivity, ModifyUserAnonymityNameActivity::class.java)
                        intent.putExtra("from_page", "addChildFilePage")
                        intent.putExtra("obj_key", userName)
                        avatarPickerLauncher.launch(intent)
                    },
                    onSexClick = { showSexPicker() },
                    onBirthdayClick = { pickerViewUtil.show() },
                    onStageClick = { showStagePicker() },
                    onSchoolClick = {

                        if (school != null && relationId.hasText()) {
                            // Three routes: a child that has a school and an id opens the school
                            // list, a passed-in child without a school adds one in modify mode for
                            // its relation, and an unsaved child adds one in add mode seeded with
                            // schoolResponse.
                            ModifySchoolListActivity.start(this@ChildActivity, "fromChildSchoolFile", "modifySchoolInfoAction", relationId, userName)
                        } else if (parcel != null) {
                            AddSchoolInfoActivity.start(this@ChildActivity, "fromChildSchoolFile", "modifySchoolInfoAction", parcel.relationId, childName = parcel.userName)
                        } else {
                            AddSchoolInfoActivity.start(this@ChildActivity, "fromChildSchoolFile", "addSchoolInfoAction", originalInfo = schoolResponse, childName = userName)
                        }
                    },
                    onDelete = { confirmDeleteChild() }
                )
            }
        }
        // Cleared first so that running initView again does not stack a second ComposeView.
        binding.infoContainer.removeAllViews()
        binding.infoContainer.addView(composeContent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge lets content draw behind the system bars, so the listener below pads
        // contentLayout by their sizes.
        enableEdgeToEdge()
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            bottomInset = systemBars.bottom
            v.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right,
                bottom = systemBars.bottom,
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }


    private fun observeViewModels() {
        // On success the result string becomes the submitted avatar; on failure the shown avatar
        // falls back to the last good one, for example the avatar the child was opened with.
        fileUploadViewModel.resultLiveData.observe(this) { result ->
            result.onSuccess {
                uploadedAvatar = it.toString()
            }.onFailure { avatar = uploadedAvatar }
        }
        // Each emission ends the screen, whatever its value.
        viewModel.modifyUserResult.observe(this) {
            EventBusHelper.post(AdService())
            finish()
        }
        viewModel.userState.observe(this) {
            EventBusHelper.post(AdService())
            finish()
        }
    }

    /**
     * With null info every field stays null and the screen acts as a new-child form; the school
     * response is copied field by field into the params type that submit and the school screens
     * use.
     */
    fun bindChildInfo(info: UserRelationsResponse?) {
        info?.let {
            relationId = it.relationId
            avatar = it.avatar
            uploadedAvatar = it.avatar
            userName = it.userName
            sex = it.sex
            birthday = it.birthday
            stage = it.stage
            it.school?.let { response ->
                school = UserSchoolParams().apply {
                    id = response.id
                    schoolId = response.schoolId
                    schoolLabel = response.schoolLabel
                    stage = response.stage
                    schoolName = response.schoolName
                    graduateDate = response.graduateDate
                    enrollmentDate = response.enrollmentDate
                    authStatus = response.authStatus
                    major = response.major
                }
            }
        }

        // Set up outside the let so they exist even when no child was passed in. The click
        // handlers in initView use them, so this must run before any click.
        albumUtil = AlbumUtil().also { it.attach(this) }
        pickerViewUtil = PickerViewUtil().apply {
            // The chosen date string is written to birthday, which redraws the screen.
            configure(this@ChildActivity, booleanArrayOf(true, true, true), "yyyy-MM-dd", "年", "月", "日", untilNow = true) { date ->
                birthday = date
            }
        }
    }

    private fun showSexPicker() {
        BasePopUtils.showSexPicker(this) {
            // it?.value means a null selection clears sex instead of keeping the old value.
            sex = it?.value
        }
    }

    private fun showStagePicker() {
        val pop = BaseStateStudyPop(this)
        pop.callBack = object : BaseStateStudyPop.StageSelectListener {
            override fun onStageSelected(item: GuideStageStudyEntity) {
                // stage keeps the selected stateType as a string, the form in which it is
                // submitted.
                stage = item.stateType.toString()
            }
        }
        // Drag and outside taps cannot dismiss the popup, so it closes only through the popup's
        // own controls.
        XPopup.Builder(this)
            .navigationBarColor(-1)
            .enableDrag(false)
            .dismissOnTouchOutside(false)
            .asCustom(pop)
            .show()
    }

    private fun showPhotoChoiceDialog() {
        // onPositive goes through pickMultipleImages, which opens the camera; onNegative opens the
        // gallery for a single image.
        BasePopUtils.showAlbumCommonWithText(this, object : ConfirmCallback {
            override fun onPositive() {
                pickMultipleImages()
            }

            override fun onNegative() {
                pickSingleImage()
            }
        }, album = "从相册里选")
    }

    private fun pickSingleImage() {
        albumUtil.openGallery(this, AlbumConfig.chooseMode(), 1, true, false, 1) { list ->
            uploadAvatar(list)
        }
    }

    private fun pickMultipleImages() {
            albumUtil.openCamera(this, AlbumConfig.chooseMode(), true) { list ->
                uploadAvatar(list)
            }
        }

    /**
     * Only the first media item is used; a null list leaves the avatar unchanged.
     */
    private fun uploadAvatar(list: ArrayList<LocalMedia>?) {
        list?.let {
            // The local path is shown at once; uploadedAvatar changes only when the upload
            // observer gets a success.
            avatar = albumUtil.getPath(it[0])
            fileUploadViewModel.uploadFile(avatar!!, this)
        }
    }

    private fun submitChildInfo() {
        val param = UserInfoParams()
        param.modifyType = ModifyType.OPERATE_USER_RELATION.value
        val relations = mutableListOf<UserRelationParams>()
        val relation = UserRelationParams().also {
            it.relationId = relationId
            // uploadedAvatar is sent, not avatar, so an upload that is pending or failed submits
            // the previous avatar.
            it.avatar = uploadedAvatar
            it.userName = userName
            it.sex = sex
            it.birthday = birthday
            it.stage = stage

            // The school is only sent along when a new child is created
            if (relationId == null || relationId!!.isBlank()) {
                it.school = school
            }
        }
        relations.add(relation)
        param.relations = relations

        // The whole request is sent as one JSON string holding a single relation.
        viewModel.saveJsonParams(GsonParamUtil.toJson(param), true)

    }

    fun confirmDeleteChild() {
        val currentSchool = school
        val isAuthenticated = currentSchool?.authStatus == "1"
        // An unsaved child has nothing to delete on the server, so no dialog is shown.
        if (relationId==null){
            return
        }
        BasePopUtils.showCommonConfirm(
            this,
            "确定删除孩子档案吗？",
            "删除后，个人主页上的认证标签将会被删除，并自动为你退出该圈子",
            "取消",
            "确定删除"
        ) { confirmed ->
            if (confirmed == true) {
                // The delete request takes a list of relation ids, here just this child's.
                viewModel.updateRelations(listOf<String>(relationId!!))

            }
        }
    }

    /**
     * Runs on the main thread because it assigns Compose state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddChildSchoolInfoEvent(userChildAddSchoolEvent: SchoolEditEvent) {
        userChildAddSchoolEvent.let { event ->
            if (event.schoolParams != null) {
                school = event.schoolParams
                // Mirrored into schoolResponse so a later add-school launch for an unsaved child
                // starts from it.
                school?.let { schoolInfo->
                    schoolResponse = UserSchoolResponse().apply {
                        id = schoolInfo.id
                        schoolId = schoolInfo.schoolId
                        schoolLabel = schoolInfo.schoolLabel
                        stage = schoolInfo.stage
                        schoolName = schoolInfo.schoolName
                        graduateDate = schoolInfo.graduateDate
                        enrollmentDate = schoolInfo.enrollmentDate
                        authStatus = schoolInfo.authStatus
                        major = schoolInfo.major
                    }
                }
                // The id is taken only when the event carries one, for example when the school
                // screen created the relation; a blank id keeps the current one.
                if (event.relationId.hasText()) {
                    relationId = event.relationId
                }
            }

        }
    }

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the result API requires. It serves the name screen despite its name.
     */
    private val avatarPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
           if (result.resultCode == RESULT_CODE_SCHOOL){
               userName = result.data?.getStringExtra("obj_key")
           }
        }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifySchoolFileEvent(con: UserInfoEvent?) {
        // A null event, or one without userSchool, leaves school as it is.
        con?.let {
            it.userInfoParams?.userSchool?.let{ school = it }
        }
    }

    companion object {
        const val EXTRA_CHILD_INFO = "extra_child_info"

        /**
         * Result code the name screen returns to report a changed name.
         */
        const val RESULT_CODE_SCHOOL = 1000

        /**
         * Passing null relation opens the screen for a new child.
         */
        fun start(context: Context, relation: UserRelationsResponse?) {
            val intent = Intent(context, ChildActivity::class.java)
            intent.putExtra(EXTRA_CHILD_INFO, relation)
            context.startActivity(intent)
        }
    }


}
