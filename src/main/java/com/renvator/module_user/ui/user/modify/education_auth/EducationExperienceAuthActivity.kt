/*
 * Collects a school education-authentication form (an optional name, a study stage, and enrollment
 * and graduation months) and submits it through UserViewModel. initData runs readIntentExtras,
 * then initViews, then observeViewModel. The intent's role and entry source decide whether the
 * name field is shown, prefilled read-only, or backed by a suggestion list. The relations list is
 * shared by the adapter, upsertSelfRelation and the userDetail observer, and its first element may
 * be a local entry for the typed name with no relationId. Submitting validates in order, fills a
 * missing relationId by name, and the schoolAuthResponse observer passes the result to
 * UserActivityUtil.performSchoolAuth.
 */
package com.renvator.module_user.ui.user.modify.education_auth

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.res.AppResources
import app.view.ext.bindHideKeyboardOnClick
import app.view.ext.hasText
import app.view.ext.isValidName
import app.view.ext.setMaxDisplayWidth
import com.blankj.utilcode.util.ClickUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.talvirel.module_user.databinding.ActivityEducationExperienceAuthBinding
import com.talvirel.module_user.databinding.ItemRelationBinding
import com.renvator.library_basics.ext.addAfterTextChanged
import com.renvator.library_basics.ext.setClickListener
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setTextFromResource
import com.renvator.library_basics.ext.setVisible
import com.renvator.library_basics.ext.setVisibleOrGone
import com.renvator.module_common.adapter.BaseBindingAdapter
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.SchoolAuthParams
import com.renvator.module_common.data.response.UserRelationsResponse
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.util.MonthPickerHelper
import com.renvator.module_common.widget.CommonToolBar
import com.renvator.module_user.data.response.SchoolInfoResponse
import com.renvator.module_user.util.UserActivityUtil
import enums.GuideStage
import org.json.JSONObject

class EducationExperienceAuthActivity :
    BaseActivity<UserViewModel, ActivityEducationExperienceAuthBinding>(), View.OnClickListener {

    // ===== 页面入参 =====
    private var entrySource: String? = null
    private var role: String? = null
    private var childName: String? = null
    private var relationId: String? = null
    private var schoolInfo: SchoolInfoResponse? = null

    // ===== 表单状态 =====
    private var step: String? = "1"
    /**
     * Stage code kept as a string, set either by showStagePicker from stateType or by
     * fillFromRelation from the relation's stage; submitting is refused while it is empty.
     */
    private var stage: String? = null
    /**
     * Both month strings come from MonthPickerHelper or from a matching relation's school, and
     * both are handed back to the picker each time it opens.
     */
    private var enrollmentDate: String? = null
    private var graduateDate: String? = null

    // ===== 成员联想数据 =====
    private val relations: ArrayList<UserRelationsResponse> = arrayListOf()

    /** 选中联想项后填充表单与状态 */
    private val onRelationSelected: (UserRelationsResponse) -> Unit = { model ->
        fillFromRelation(model)
        binding.materialList.setGone()
    }

    /**
     * Rows show userName, and firstText is visible only for an entry without relationId, which is
     * the locally typed name.
     */
    private val adapter = object :
        BaseBindingAdapter<ItemRelationBinding, UserRelationsResponse>() {
        override fun ItemRelationBinding.bindItem(item: UserRelationsResponse) {
            secondText.text = item.userName
            val noRelation = item.relationId.isNullOrBlank()
            firstText.setVisibleOrGone(noRelation)
            firstText.setClickListener { onRelationSelected.invoke(item) }
            root.setClickListener { onRelationSelected.invoke(item) }
            // The divider is hidden on the last row by comparing against relations.size, so this
            // relies on the adapter list matching relations.
            divider.setVisibleOrGone(getItemPosition(item) != relations.size - 1)
        }
    }

    // ───────────────────────────────── 生命周期 ─────────────────────────────────
    override fun initData(savedInstanceState: Bundle?) {
        // 统一状态栏/沉浸式
        val tb: CommonToolBar = binding.toolBar
        setStatusView(tb)
        initImmersionBarOnly()

        readIntentExtras()
        initViews()
        observeViewModel()
    }

    override fun isAutoLoadEnabled() = true

    // ───────────────────────────────── 解析入参 ─────────────────────────────────
    private fun readIntentExtras() {
        entrySource = intent.getStringExtra("school_info_resource_key")
        role = intent.getStringExtra("user_role_key")
        childName = intent.getStringExtra("user_child_name_key")
        relationId = intent.getStringExtra("user_relation_id_key")
        schoolInfo = intent.getParcelableExtra<SchoolInfoResponse>("user_school_original_info_key")

        // 家长且未传入孩子姓名时，拉取成员列表做联想
        if (role == "1" && childName.isNullOrBlank()) {
            viewModel.requestWithFlags()
        }
        // Only the subtitle depends on the parent role here; whether the name field shows is
        // decided in initViews.
        if (role == "1") {
            binding.headerText.setTextFromResource(AppResources.Text.parentAuthSubtitle)
        }
    }

    // ───────────────────────────────── UI 初始化 ─────────────────────────────────
    private fun initViews() {
        AnalyticsServiceProxy.track("certificate_show", JSONObject().apply {
            put("certificate_step", "信息页")
        })

        // 公共底部操作条：提交
        ClickUtils.applySingleDebouncing(binding.commonBtnBar.goButton) { view ->
            submitAuthForm()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // 名称输入区：按入口显示/隐藏
        when {
            // 来自“关联学校档案”入口：预填 + 只读
            ("fromChildSchoolFile" == entrySource) && role == "1" -> {
                binding.formCard.setVisible()
                if (!childName.isNullOrEmpty() && !relationId.isNullOrEmpty()) {
                    binding.inputField.setText(childName)
                    binding.inputField.clearFocus()
                    binding.inputField.isEnabled = false
                    binding.inputField.isFocusableInTouchMode = false
                }
            }
            // 来自 fromCircle 入口且为家长：可输入 + 联想
            ("fromCircle" == entrySource) && role == "1" -> {
                binding.formCard.setVisible()
                binding.inputField.setMaxDisplayWidth(12)
                binding.materialList.adapter = adapter
            }
            else -> binding.formCard.setGone()
        }

        // 输入时在联想列表首项维护当前输入的姓名
        binding.inputField.addAfterTextChanged { text ->
            upsertSelfRelation(text)
            updateConfirmButton()
        }

        // For parents, focus alone toggles the suggestion list, whatever the entry source.
        binding.inputField.setOnFocusChangeListener { _, hasFocus ->
            if (role == "1") {
                binding.materialList.setVisibleOrGone(hasFocus)
            }
        }

        // 阶段 / 入学 / 毕业日期点击
        binding.fifthRowLayout.setOnClickListener(this)
        binding.thirdRowLayout.setOnClickListener(this)
        binding.firstRowLayout.setOnClickListener(this)

        // 点击空白收键盘并藏联想
        binding.bodyLayout.bindHideKeyboardOnClick(arrayOf(binding.inputField)) {
            binding.materialList.setGone()
        }

        updateConfirmButton()
    }

    /** 在联想列表首项维护当前输入的姓名（仅本地列表） */
    fun upsertSelfRelation(text: String) {
        // With relations [A(id 5)], typing "Bo" inserts Bo at index 0, giving [Bo, A]. Typing
        // "Bob" then replaces index 0. Typing "A" matches an entry with an id, so index 0 is
        // removed and [A] is left. Clearing the text also removes the local entry.
        val selfNoId = relations.isNotEmpty() && relations[0].relationId.isNullOrBlank()
        val exists = relations.any { it.userName == text && it.relationId.hasText() }
        if (selfNoId) {
            if (text.isBlank() || exists) {
                relations.removeAt(0)
            } else {
                relations[0] = UserRelationsResponse(userName = text)
            }
        } else {
            if (text.isNotBlank() && !exists) {
                relations.add(0, UserRelationsResponse(userName = text))
            }
        }
        adapter.setList(relations)
    }

    /** 将 relation 信息填入表单 */
    fun fillFromRelation(model: UserRelationsResponse) {
        // relationId is overwritten even when the chosen item has none. The setText on the next
        // line re-runs upsertSelfRelation, so picking an entry with an id drops the local typed
        // entry.
        relationId = model.relationId
        binding.inputField.setText(model.userName)
        binding.bodyLayout.performClick()

        // 就读阶段
        model.stage?.let {
            stage = it
            // The label is found by matching the GuideStage code as a string, so an unknown code
            // leaves the label text null while stage still keeps the raw value.
            val guideStage = GuideStage.entries.firstOrNull { stage -> stage.code.toString() == it }
            binding.endTimeText.text = guideStage?.label
        }

        // 学校与日期：仅当匹配当前学校时填充
        model.school?.let { school ->
            if (school.schoolId == schoolInfo?.schoolId) {
                enrollmentDate = school.enrollmentDate
                graduateDate = school.graduateDate
                binding.statusLabel.text = school.enrollmentDate
                binding.dateLabel.text = school.graduateDate
            }
        }
    }

    // ───────────────────────────────── 交互点击 ─────────────────────────────────
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Clicks on other views are only tracked.
        when (v.id) {
            binding.thirdRowLayout.id -> showDatePicker(true)  // 入学
            binding.fifthRowLayout.id -> showDatePicker(false) // 毕业
            binding.firstRowLayout.id -> showStagePicker()    // 就读阶段
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun showDatePicker(isEnroll: Boolean) {
        // The callback updates only the side that was opened: the enrollment month and
        // statusLabel, or the graduation month and dateLabel.
        MonthPickerHelper.showMonthPicker(this, isEnroll, enrollmentDate, graduateDate) { date ->
            if (isEnroll) {
                enrollmentDate = date; binding.statusLabel.text = date
            } else {
                graduateDate = date; binding.dateLabel.text = date
            }
        }
    }

    private fun showStagePicker() {
        BasePopUtils.showStateStudy(this) {
            // The numeric stateType is stored as text so it can be compared and sent like the
            // relation's stage.
            stage = it.stateType.toString()
            binding.endTimeText.text = it.stageName
        }
    }

    // ───────────────────────────────── 提交校验 ─────────────────────────────────
    private fun submitAuthForm() {
        val name = binding.inputField.text.toString()
        // Name checks apply only to parents. The first failing check logs a message and stops, in
        // the order name, name format, stage, enrollment, graduation.
        if (role == "1") {
            when {
                TextUtils.isEmpty(name) -> {
                    LogUtils.logString("请输入用户姓名"); return
                }
                !name.isValidName(maxWidth = 12) -> {
                    LogUtils.logResourceString(AppResources.Text.nameFormatError); return
                }
            }
        }
        if (TextUtils.isEmpty(stage)) {
            LogUtils.logString("请选择就读阶段"); return
        }
        if (TextUtils.isEmpty(enrollmentDate)) {
            LogUtils.logString("请选择入学时间"); return
        }
        if (TextUtils.isEmpty(graduateDate)) {
            LogUtils.logString("请选择毕业时间"); return
        }

        // 家长输入了匹配到的联想名时，补齐 relationId（若为空）
        if (role == "1" && relationId.isNullOrBlank()) {
            // The lookup runs over the server relations in userDetail, not the local list. forEach
            // does not stop at a match, so with duplicate names the last relationId wins.
            viewModel.userDetail.value?.userDetail?.relations?.forEach {
                if (it.userName == name) relationId = it.relationId
            }
        }

        val params = SchoolAuthParams().apply {
            schoolId = schoolInfo?.schoolId
            step = this@EducationExperienceAuthActivity.step
            role = this@EducationExperienceAuthActivity.role
            stage = this@EducationExperienceAuthActivity.stage
            relationId = this@EducationExperienceAuthActivity.relationId
            enrollmentDate = this@EducationExperienceAuthActivity.enrollmentDate
            graduateDate = this@EducationExperienceAuthActivity.graduateDate
            // The current field text is sent for every role, even when formCard is hidden.
            relationName = binding.inputField.text.toString()
        }
        viewModel.submitSchoolParams(params)
    }

    // ───────────────────────────────── 事件订阅 ─────────────────────────────────
    private fun observeViewModel() {
        viewModel.run {
            schoolAuthResponse.observe(this@EducationExperienceAuthActivity) { res ->
                // 返回了 relationId 时先记录，再跳转后续流程
                if (res.relationId.hasText()) {
                    // A blank relationId in the response keeps the one chosen or filled locally.
                    relationId = res.relationId
                }
                val schoolInfo =  schoolInfo
                // Every value is read at response time, so the relationId recorded above is what
                // gets forwarded.
                UserActivityUtil.performSchoolAuth(
                    this@EducationExperienceAuthActivity,
                    entrySource,
                    relationId,
                    role,
                    childName,
                   stage,
                    schoolInfo
                )

            }

            userDetail.observe(this@EducationExperienceAuthActivity) { info ->
                info.userDetail?.relations?.let { list ->
                    this@EducationExperienceAuthActivity.relations.clear()
                    // Replacing the list discards any local typed-name entry inserted earlier.
                    this@EducationExperienceAuthActivity.relations.addAll(list)
                    adapter.setList(list)
                }
            }
        }
    }

    // ───────────────────────────────── 工具 ─────────────────────────────────
    private fun updateConfirmButton() {
        // Role "0" always enables the button. Any other role, including null, needs a non-blank
        // trimmed name, so the button stays disabled while formCard is hidden for such roles.
        if (role == "0") {
            binding.commonBtnBar.goButton.isSelected = true
            binding.commonBtnBar.goButton.isEnabled = true
            return
        }
        val valid = binding.inputField.text.toString().trim().isNotEmpty()
        binding.commonBtnBar.goButton.isSelected = valid
        binding.commonBtnBar.goButton.isEnabled = valid
    }
}
