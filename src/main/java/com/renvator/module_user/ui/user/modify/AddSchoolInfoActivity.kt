/*
 * Shows a form for adding or editing one school entry, either the user's own or a child's, and
 * then saves it, deletes it or sends it on to school authentication. `initData` reads the launch
 * extras, optionally pre-fills the fields from an existing school record, and picks the add or
 * edit layout from that record's auth status. Pickers and dialogs write into the mutable fields.
 * `saveSchoolInfoAction`, `modifySchoolInfoData` and `operateUserRelation` build request payloads
 * from those fields and send them through `UserViewModel`. The `action` field records which button
 * started the request, so the `modifyUserResult` observer knows whether to finish the screen or
 * continue to authentication.
 */
package com.renvator.module_user.ui.user.modify

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
import com.talvirel.module_user.databinding.ActivityModifySchoolInfoBinding
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setInvisible
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.ModifyUserResultResponse
import com.renvator.module_common.data.response.UserInfoParams
import com.renvator.module_common.data.response.UserRelationParams
import com.renvator.module_common.data.response.UserSchoolParams
import com.renvator.module_common.data.response.UserSchoolResponse
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.data.response.LAAuthExtra
import com.renvator.module_common.services.AuthServiceProxy
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.util.MonthPickerHelper
import com.renvator.module_common.util.glide.GsonParamUtil
import com.renvator.module_user.data.response.SchoolInfoResponse
import com.renvator.module_user.util.UserDialogs
import auth.AuthStatus
import auth.AuthStatusCode
import enums.GuideStage
import enums.ModifyType
import events.EventBusHelper
import events.SchoolEditEvent
import events.UserInfoEvent
import app.event.EventBus
import kotlinx.coroutines.launch
import res.R as BaseR
import app.view.ext.applyTextState
import app.view.ext.hasText

class AddSchoolInfoActivity :
    BaseActivity<UserViewModel, ActivityModifySchoolInfoBinding>(),
    View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    /**
     * Form state shared by every handler. These fields are filled from the launch extras, the
     * existing record, the pickers or server responses, and each payload is built from their
     * current values.
     */
    private var childName: String? = null
    private var sourceFrom: String? = null
    private var modifyAction: String? = null
    private var relationId: String? = null
    private var stage: String? = null
    private var enrollmentDate: String? = null
    private var graduateDate: String? = null
    private var schoolLabel: Boolean? = null
    private var schoolId: String? = null
    private var schoolName: String? = null
    private var selectedSchool: SchoolInfoResponse? = null
    private var schoolEditId: String? = null
    private var userInfoParams: UserInfoParams? = null
    private var originalSchool: UserSchoolResponse? = null
    /**
     * "1" marks a child's school and "0" the user's own. `initData` sets it from `sourceFrom`, so
     * this default only holds before that runs.
     */
    private var role: String? = "0"
    /**
     * Decides how the `modifyUserResult` observer reacts. The title action button sets it to
     * SAVE_ADD_ACTION and the auth button sets it to AUTH_SAVE_ADD_ACTION.
     */
    private var action: String = SAVE_ADD_ACTION

    // 学校列表选择结果
    private val schoolPickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == SCHOOL_PICK_RESULT_CODE) {
            // The picker replies with the custom SCHOOL_PICK_RESULT_CODE, not RESULT_OK, so any
            // other result code leaves the current selection unchanged.
            val data = result.data
            selectedSchool = data?.getParcelableExtra<SchoolInfoResponse>("obj_key")
            // Picking a school replaces the edit id together with the school id and name, so later
            // requests carry the picked entry's id.
            schoolEditId = selectedSchool?.id
            schoolId = selectedSchool?.schoolId
            schoolName = selectedSchool?.schoolName
            binding.sixthText.text = schoolName
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        setStatusView(binding.editTitleLayout.rootLayout, false)
        initImmersionBarOnly()
        // These extra keys must match the ones written in `start`.
        sourceFrom = intent.getStringExtra("school_info_resource_key")
        modifyAction = intent.getStringExtra("modify_school_file_action_key")
        relationId = intent.getStringExtra("user_relation_id_key")
        // An empty relation id is turned into null, so later checks and payloads see a single "no
        // relation" value.
        relationId = if (TextUtils.isEmpty(relationId)) null else relationId

        originalSchool = intent.getParcelableExtra("user_school_original_info_key")
        // Only the child-school source produces role "1". Any other value, including null,
        // produces "0".
        role = if ("fromChildSchoolFile" == sourceFrom) "1" else "0"
        childName = intent.getStringExtra("user_child_name_key")

        // Listeners and observers are installed before the pre-fill. `initViews` also sets the
        // title to the add text, which the branch below may then overwrite.
        initViews()
        initObservers()

        // When an existing record was passed in, its values seed the form fields so that an
        // unchanged save sends them back as they were.
        if (originalSchool != null) {
            schoolEditId = originalSchool!!.id
            schoolId = originalSchool!!.schoolId
            schoolName = originalSchool!!.schoolName
            graduateDate = originalSchool!!.graduateDate
            stage = originalSchool!!.stage
            graduateDate = originalSchool!!.graduateDate
            enrollmentDate = originalSchool!!.enrollmentDate
            schoolLabel = originalSchool!!.schoolLabel
            updateSchoolUI()
        }

        // Edit mode needs both a record and a non-empty id. A record without an id is still shown
        // with the add layout.
        if (originalSchool != null && !TextUtils.isEmpty(schoolEditId)) {
            with(binding) {
                editTitleLayout.titleText.text = "编辑学校"
                shapeText.setVisible()
                fifthImage.setInvisible()

                // Layout per auth status. PENDING keeps the auth button. SUCCESS and ONGOING hide
                // the edit arrows. FAILURE shows a details link. ONGOING also greys out and
                // disables the delete button.
                when (this@AddSchoolInfoActivity.authStatus2) {
                    AuthStatusCode.PENDING -> {
                        firstText.setVisible()
                        shapeLayout.setGone()
                        secondLayout.setVisible()
                    }

                    AuthStatusCode.SUCCESS -> {
                        firstText.setGone()
                        shapeLayout.setVisible()
                        fourthText.setGone()
                        secondLayout.setVisible()
                        fourthText.text = ""
                        thirdText.text = "已认证"
                        thirdText.setTextColor(getColor(BaseR.color.color_auth_text))
                        thirdImage.setGone()
                        sixthImage.setGone()
                        fourthImage.setGone()
                        secondImage.setGone()
                        fifthImage.setGone()
                    }

                    AuthStatusCode.FAILURE -> {
                        firstText.setGone()
                        shapeLayout.setVisible()
                        fourthText.setVisible()
                        secondLayout.setGone()
                        thirdText.text = "认证失败"
                        fourthText.text = "查看详情"
                        thirdText.setTextColor(getColor(BaseR.color.color_auth_failure))
                    }

                    AuthStatusCode.ONGOING -> {
                        thirdText.setTextColor(getColor(BaseR.color.color_auth_text))
                        firstText.setGone()
                        shapeLayout.setVisible()
                        secondLayout.setVisible()
                        thirdText.text = "认证中"
                        fourthText.text = ""
                        val shapeDrawableBuilder = shapeText.shapeDrawableBuilder
                        shapeDrawableBuilder.setSolidColor(getColor(BaseR.color.color_delete_disabled_bg))
                        shapeDrawableBuilder.intoBackground()
                        shapeText.setTextColor(getColor(BaseR.color.color_delete_disabled_text))
                        shapeText.isEnabled = false
                        sixthImage.setGone()
                        fourthImage.setGone()
                        secondImage.setGone()
                        fifthImage.setGone()
                    }
                }
            }
        } else {
            binding.editTitleLayout.titleText.text = "添加学校"
            binding.shapeText.setGone()
            binding.shapeLayout.setGone()
            binding.firstText.setVisible()
            binding.secondLayout.setGone()
        }
    }

    /**
     * Returns true unconditionally.
     */
    override fun isAutoLoadEnabled(): Boolean = true

    private fun initViews() {
        binding.editTitleLayout.titleText.text = "添加学校"
        binding.editTitleLayout.actionText.isSelected = true
        // The title action does nothing until a school has been picked. This checks for null only,
        // and `saveSchoolInfoAction` then rejects an empty id.
        ClickUtils.applySingleDebouncing(binding.editTitleLayout.actionText) {
            if (schoolId == null) return@applySingleDebouncing
            action = SAVE_ADD_ACTION
            saveSchoolInfoAction()
        }
        ClickUtils.applySingleDebouncing(binding.shapeText) {
            // Delete goes through the same status gate as the other controls. While authentication
            // is ongoing it is refused with a logged message.
            if (checkEditAction(binding.shapeText)) return@applySingleDebouncing
            showDeleteDialog()
        }
        binding.switchView.setOnCheckedChangeListener(this)
        binding.editTitleLayout.iconImage.setOnClickListener(this)
        binding.fourthLayout.setOnClickListener(this)
        binding.fifthLayout.setOnClickListener(this)
        binding.thirdLayout.setOnClickListener(this)
        binding.firstLayout.setOnClickListener(this)
        binding.firstText.setOnClickListener(this)
        binding.shapeLayout.setOnClickListener(this)
    }

    private fun initObservers() {
        // Each emission is handled by the branch that `action` names. A plain save posts the built
        // user payload as a sticky event and closes. An auth save keeps the ids the server
        // assigned and then opens authentication.
        viewModel.modifyUserResult.observe(this) {
            if (SAVE_ADD_ACTION == action) {
                // `userInfoParams` is null unless a save or modify payload was built first, in
                // which case no event is posted.
                userInfoParams?.let { params ->
                    EventBusHelper.postStickyObject(UserInfoEvent(params))
                }
                finish()
            } else {
                // Ids returned by the server only fill gaps. An id the form already has is kept.
                if (TextUtils.isEmpty(relationId)) {
                    relationId = it.relationId
                }
                if (TextUtils.isEmpty(schoolEditId)) {
                    schoolEditId = it.schoolEditId
                }
                // The sticky SchoolEditEvent is only posted once a relation id exists.
                // Authentication is opened either way.
                if (relationId.hasText()) {
                    val params = UserSchoolParams().apply {
                        id = schoolEditId
                        schoolId = this@AddSchoolInfoActivity.schoolId
                        schoolName = this@AddSchoolInfoActivity.schoolName
                        stage = this@AddSchoolInfoActivity.stage
                        enrollmentDate = this@AddSchoolInfoActivity.enrollmentDate
                        graduateDate = this@AddSchoolInfoActivity.graduateDate
                        schoolLabel = this@AddSchoolInfoActivity.schoolLabel
                    }
                    userInfoParams = UserInfoParams().apply { userSchool = params }
                    EventBusHelper.postStickyObject(SchoolEditEvent(params, relationId, schoolEditId))
                }
                gotoSchoolAuth()
            }
        }

        // Any action result closes the screen. This is also the route by which a delete request
        // started from the confirm dialog can close it.
        viewModel.actionResult.observe(this) {
            finish()
        }

        lifecycleScope.launch {
            // The screen closes only when a success event arrives for the school currently in the
            // form. Events for other schools or other statuses are ignored.
            EventBus.schoolAuthEvent.collectResettable(false) { event ->
                if (event.schoolId == schoolId && event.authStatus == AuthStatus.AuthStatusSuccess) {
                    finish()
                }
            }
        }
    }

    private fun gotoSchoolAuth() {
        val schoolSelectedEvent = SchoolInfoResponse().apply {
            schoolId = this@AddSchoolInfoActivity.schoolId
            schoolName = this@AddSchoolInfoActivity.schoolName
        }
        // Sends the current role, school, relation and child name to the auth flow. The relation
        // id may still be null here.
        AuthServiceProxy.gotoSchoolAuth(
            this,
            role,
            schoolId,
            schoolName,
            relationId,
            childName,
            false
        )
    }

    /**
     * Builds the same MODIFY_USER_SCHOOL payload as `saveSchoolInfoAction` but awaits `modifyUser`
     * directly and returns its response, so the caller can read the new ids without going through
     * the observer.
     */
    private suspend fun modifySchoolInfoData(): ModifyUserResultResponse? {
        userInfoParams = UserInfoParams().apply {
            role = this@AddSchoolInfoActivity.role
        }

        userInfoParams?.modifyType = ModifyType.MODIFY_USER_SCHOOL.value
        userInfoParams?.relationId = relationId
        val params = UserSchoolParams().apply {
            id = schoolEditId
            schoolId = this@AddSchoolInfoActivity.schoolId
            schoolName = this@AddSchoolInfoActivity.schoolName
            stage = this@AddSchoolInfoActivity.stage
            enrollmentDate = this@AddSchoolInfoActivity.enrollmentDate
            graduateDate = this@AddSchoolInfoActivity.graduateDate
            schoolLabel = this@AddSchoolInfoActivity.schoolLabel
        }
        userInfoParams?.userSchool = params
        // The non-null assertion holds because the field was assigned just above.
        val json = GsonParamUtil.toJson(userInfoParams!!)
        val result = viewModel.modifyUser(json, false, true)

        // The edit event is posted after the request returns, using the payload built from the
        // fields as they were before the response. Any new ids in the response are not included.
        if (relationId.hasText()) {
            EventBusHelper.postStickyObject(SchoolEditEvent(params, relationId, schoolEditId))
        }
        return result
    }

    /**
     * Creates or updates the child relation with the child's name and the school attached, using
     * the OPERATE_USER_RELATION type. The request goes through `saveJsonParams`, so this method
     * waits for nothing.
     */
    private fun operateUserRelation() {
        val params = UserSchoolParams().apply {
            id = schoolEditId
            schoolId = this@AddSchoolInfoActivity.schoolId
            schoolName = this@AddSchoolInfoActivity.schoolName
            stage = this@AddSchoolInfoActivity.stage
            enrollmentDate = this@AddSchoolInfoActivity.enrollmentDate
            graduateDate = this@AddSchoolInfoActivity.graduateDate
            schoolLabel = this@AddSchoolInfoActivity.schoolLabel
        }
        val relationParams = UserRelationParams().apply {
            userName = this@AddSchoolInfoActivity.childName
            school = params
        }
        val relationInfoParams = UserInfoParams().apply {
            modifyType = ModifyType.OPERATE_USER_RELATION.value
            relationId = this@AddSchoolInfoActivity.relationId
            relations = listOf(relationParams)
        }
        viewModel.saveJsonParams(GsonParamUtil.toJson(relationInfoParams), true)
    }

    /**
     * Saves the form with the title action. A child's school opened without the
     * "modifySchoolInfoAction" flag is only handed back to the caller as a sticky event and never
     * sent to the server. Every other case goes through `saveJsonParams`.
     */
    private fun saveSchoolInfoAction() {
        // An empty id only logs the prompt text and leaves the screen open.
        if (TextUtils.isEmpty(schoolId)) {
            LogUtils.logString("请选择你的学校")
            return
        }
        "fromChildSchoolFile" == sourceFrom

        userInfoParams = UserInfoParams().apply {
            role = this@AddSchoolInfoActivity.role
        }

        userInfoParams?.modifyType = ModifyType.MODIFY_USER_SCHOOL.value
        userInfoParams?.relationId = relationId
        val params = UserSchoolParams().apply {
            id = schoolEditId
            schoolId = this@AddSchoolInfoActivity.schoolId
            schoolName = this@AddSchoolInfoActivity.schoolName
            stage = this@AddSchoolInfoActivity.stage
            enrollmentDate = this@AddSchoolInfoActivity.enrollmentDate
            graduateDate = this@AddSchoolInfoActivity.graduateDate
            schoolLabel = this@AddSchoolInfoActivity.schoolLabel
        }

        userInfoParams?.userSchool = params

        if ("fromChildSchoolFile" == sourceFrom) {
            if ("modifySchoolInfoAction" != modifyAction) {
                EventBusHelper.postStickyObject(SchoolEditEvent(params, relationId, schoolEditId))
                finish()
            } else {
                userInfoParams?.let {
                    viewModel.saveJsonParams(GsonParamUtil.toJson(it), true)
                }
            }
        } else {
            userInfoParams?.let {
                viewModel.saveJsonParams(GsonParamUtil.toJson(it), true)
            }
        }
    }

    /**
     * The confirmed delete sends the school id, relation id and a type derived from the source,
     * using the same 1/0 rule as `role`.
     */
    private fun updateSchoolRelation() {
        val type = if ("fromChildSchoolFile" == sourceFrom) "1" else "0"
        viewModel.requestWithKeys(schoolId, relationId, type)
    }

    /**
     * `isFull` true edits the enrollment month and false edits the graduation month. Both current
     * values are passed to the picker, and only the chosen field and its label change.
     */
    private fun showDatePicker(isFull: Boolean) {
        MonthPickerHelper.showMonthPicker(this, isFull, enrollmentDate, graduateDate) {
            if (isFull) {
                enrollmentDate = it
                binding.fifthText.text = it
            } else {
                graduateDate = it
                binding.secondText.text = it
            }
        }
    }

    /**
     * Once the child name has been entered, the relation request is sent right away. The user does
     * not have to tap again.
     */
    private fun showChildNameDialog() {
        UserDialogs.showAddChildNameDialog(this) {
            childName = it
            operateUserRelation()
        }
    }

    /**
     * The default prompt warns that deleting leaves the school circle. For records whose status
     * `canDelete` rejects, PENDING or FAILURE empties the prompt and other statuses keep the
     * warning.
     */
    private fun showDeleteDialog() {
        var tips = "删除后会自动为你退出学校圈"
        val statusTips = when (authStatus2) {
            AuthStatusCode.PENDING, AuthStatusCode.FAILURE -> ""
            else -> "删除后会自动为你退出学校圈"
        }

        if (!AuthStatusCode.canDelete(originalSchool?.authStatus)) {
            tips = statusTips
        }

        BasePopUtils.showCommonConfirm(
            this,
            "确定删除学校",
            tips,
            isShowCancelBtn = !TextUtils.isEmpty(tips)
        ) { isApply ->
            if (isApply == true) {
                updateSchoolRelation()
            }
        }
    }

    private fun showStagePicker() {
        BasePopUtils.showStateStudy(this) {
            // The picker result keeps the numeric stage type as a string. `updateSchoolUI`
            // compares that string against GuideStage codes.
            stage = it.stateType.toString()
            binding.seventhText.text = it.stageName
        }
    }

    /**
     * Reads the auth status again on every access from the current record. With no record it maps
     * whatever `of(null)` returns.
     */
    private val authStatus2: AuthStatusCode
        get() = AuthStatusCode.of(originalSchool?.authStatus)

    /**
     * Returns true when the tapped control must be blocked. In add mode, with no record, nothing
     * is blocked.
     */
    private fun checkEditAction(v: View): Boolean {
        if (originalSchool == null) return false

        when (v.id) {
            // In edit mode the school picker is always blocked, whatever the status, because a
            // null record has already returned false above.
            binding.fifthLayout.id -> if (originalSchool != null) return true

            // Stage and both date rows are locked while authentication is ongoing or has
            // succeeded. PENDING and FAILURE records stay editable.
            binding.firstLayout.id,
            binding.fourthLayout.id,
            binding.thirdLayout.id -> {
                if (authStatus2 == AuthStatusCode.ONGOING) {
                    LogUtils.logString("当前学校正在认证中，不支持编辑")
                    return true
                }

                if (authStatus2 == AuthStatusCode.SUCCESS) {
                    LogUtils.logString("当前学校已认证成功，不支持编辑")
                    return true
                }
            }

            binding.shapeText.id -> if (authStatus2 == AuthStatusCode.ONGOING) {
                LogUtils.logString("当前学校正在认证中，不支持删除学校")
                return true
            }

            // The status row is gated only when SUCCESS. Other statuses fall through to open the
            // auth details.
            binding.shapeLayout.id -> if (authStatus2 == AuthStatusCode.SUCCESS) {
                LogUtils.logString("当前学校已认证成功，不支持编辑")
                return true
            }
        }

        return false
    }

    private fun updateSchoolUI() {
        with(binding) {
            sixthText.text = this@AddSchoolInfoActivity.schoolName
            // Stage is matched by string. For example, stage "2" shows the label of the entry
            // whose code is 2, and a stage with no match sets the text to null.
            seventhText.text = GuideStage.entries.firstOrNull { it.code.toString() == stage }?.label
            fifthText.text = enrollmentDate
            secondText.text = graduateDate
            // A null label counts as unchecked. This change is programmatic, so `onCheckedChanged`
            // ignores it.
            if (schoolLabel != true) {
                switchView.isChecked = false
            } else {
                switchView.isChecked = true
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only changes made by the user's press update `schoolLabel`. Programmatic `isChecked`
        // changes are skipped.
        if (!buttonView.isPressed) return

        when (buttonView.id) {
            binding.switchView.id -> this.schoolLabel = isChecked
        }
    }

    override fun onClick(v: View) {
        // The edit gate runs before every click. Blocked taps are only logged.
        if (checkEditAction(v)) return

        when (v.id) {
            binding.editTitleLayout.iconImage.id -> finish()

            binding.fifthLayout.id -> schoolPickerLauncher.launch(Intent(this, SearchSchoolListActivity::class.java))
            binding.firstLayout.id -> showStagePicker()
            binding.fourthLayout.id -> showDatePicker(true)
            binding.thirdLayout.id -> showDatePicker(false)
            binding.firstText.id -> {
                // The action is switched before validation, so even a rejected tap leaves the
                // observer in auth mode.
                action = AUTH_SAVE_ADD_ACTION
                if (TextUtils.isEmpty(schoolId)) {
                    LogUtils.logString("请先选择您的学校")
                    return
                }

                // A child's school needs a name and then a relation first. Each missing piece
                // starts its own step and returns, and the observer's auth branch later opens
                // authentication once a result is delivered.
                if ("fromChildSchoolFile" == sourceFrom) {
                    if (TextUtils.isEmpty(childName)) {
                        showChildNameDialog()
                        return
                    }
                    if (TextUtils.isEmpty(relationId)) {
                        operateUserRelation()
                        return
                    }
                }

                // Only the two known sources save and continue here. Any other source makes the
                // button do nothing beyond setting `action`.
                if ("fromChildSchoolFile" == sourceFrom ||
                    "fromUserSchoolFile" == sourceFrom
                ) {
                    lifecycleScope.launch {
                        val response = modifySchoolInfoData()
                        // A null response stops the flow without any message. Otherwise non-empty
                        // ids from the server replace the local ones before authentication opens.
                        if (response != null) {
                            if (!response.schoolEditId.isNullOrEmpty()) {
                                schoolEditId = response.schoolEditId
                            }

                            if (!response.relationId.isNullOrEmpty()) {
                                relationId = response.relationId
                            }
                            gotoSchoolAuth()
                        }
                    }
                }
            }

            // Opens the details flow for the current auth status, carrying the record's status and
            // the form's school and relation values.
            binding.shapeLayout.id -> {
                AuthServiceProxy.handleAuthExtra(
                    this,
                    LAAuthExtra(auditStatus = originalSchool?.authStatus, schoolId = schoolId, schoolName = schoolName,
                        relationId = relationId, relationName = childName)
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The save action looks enabled only once a school name exists. This check runs on every
        // return to the screen, including after the picker closes.
        binding.editTitleLayout.actionText.isSelected = schoolName.hasText()
        binding.editTitleLayout.actionText.applyTextState(schoolName.hasText())
    }

    companion object {
        /**
         * Custom result code the school list must return for its selection to be accepted.
         */
        const val SCHOOL_PICK_RESULT_CODE: Int = 1000

        const val SAVE_ADD_ACTION: String = "save_add_action"
        const val AUTH_SAVE_ADD_ACTION: String = "auth_save_add_action"
        const val TAG: String = "AddSchoolInfoActivity"

        /**
         * Starts the screen with its extras. A null `originalInfo` opens it in add mode, and
         * `sourceFrom` picks the child or own-school behaviour.
         */
        fun start(
            context: AppCompatActivity,
            sourceFrom: String? = null,
            modifyAction: String? = null,
            relationId: String? = null,
            originalInfo: UserSchoolResponse? = null,
            childName: String? = null
        ) {
            val intent = Intent(context, AddSchoolInfoActivity::class.java).apply {
                putExtra("school_info_resource_key", sourceFrom)
                putExtra("modify_school_file_action_key", modifyAction)
                putExtra("user_relation_id_key", relationId)
                putExtra("user_child_name_key", childName)
                putExtra("user_school_original_info_key", originalInfo)
            }
            context.startActivity(intent)
        }
    }
}
