/*
 * Shows the guide step after identity choice: a list of study stages and, for the patriarch
 * identity, an editable list of child rows with a footer add button. initViews reads the step
 * index and the identity stored in GuideManager's config, wires both adapters and picks the layout
 * for that identity. Picking a stage stores it in the same config, tells the host through
 * FragmentCallback and sends a modifyUser request. Tapping the title sends the filled child rows
 * as relations. Requests are JSON built from UserInfoParams and launched in lifecycleScope.
 */
package com.renvator.bujuan.ui.guide

import res.R
import enums.IdentityType
import enums.ModifyType
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import callback.FragmentCallback
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import app.guide2.GuideManager
import com.renvator.bujuan.app.AppConstants
import com.renvator.bujuan.adapter.ChildInfoAdapter
import com.renvator.bujuan.adapter.GuideStageStudyEntityAdapter
import com.renvator.bujuan.databinding.FragmentGuideThreeBinding
import com.renvator.bujuan.widget.dialog.StateStudyPop
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.data.response.GuideIdentityEntity
import com.renvator.module_common.data.response.GuideStageChildEntity
import com.renvator.module_common.data.response.GuideStageStudyEntity
import com.renvator.module_common.data.response.UserInfoParams
import com.renvator.module_common.data.response.UserRelationParams
import com.renvator.module_common.data.response.UserSchoolParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.util.glide.GsonParamUtil
import com.lxj.xpopup.XPopup

class GuideFragmentThree : BaseFragment<UserViewModel, FragmentGuideThreeBinding>() {

    private val stageAdapter by lazy { GuideStageStudyEntityAdapter() }
    private val childAdapter by lazy { ChildInfoAdapter() }

    /**
     * Read once in initViews to choose the layout; submitStage reads the config again at submit
     * time instead.
     */
    private var guideIdentity: GuideIdentityEntity? = null
    private var selectedStage: GuideStageStudyEntity? = null
    /**
     * Position of this page in the guide, reported to the host in onPageSelected; stays 0 when no
     * arguments were set.
     */
    private var stepIndex: Int = 0
    private var fragmentCallback: FragmentCallback? = null
    /**
     * Upper bound on child rows: clicks on the add button are ignored at this count, and the
     * button is hidden once the tenth row is added.
     */
    private var maxChildren = 10
    private var addButton: ImageView? = null
    private var pageView: View? = null

    companion object {
        fun newInstance(stepIndex: Int): GuideFragmentThree {
            val fragment = GuideFragmentThree()
            val args = Bundle()
            args.putInt(AppConstants.GuideKeys.KEY_STEP_INDEX, stepIndex)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosts that do not implement FragmentCallback fail here with a RuntimeException instead
        // of silently skipping every callback later.
        fragmentCallback = if (context is FragmentCallback) {
            context
        } else {
            throw RuntimeException("$context must implement FragmentCallback")
        }
    }

    @SuppressLint("NotifyDataSetChanged", "MissingInflatedId")
    override fun initViews(savedInstanceState: Bundle?) {
        arguments?.let {
            stepIndex = it.getInt(AppConstants.GuideKeys.KEY_STEP_INDEX)
        }
        guideIdentity = GuideManager.getOrCreateInstance().config.guideIdentityEntity

        binding.firstRecyclerView.adapter = childAdapter
        // Inflated without a parent and attached as the child list footer, so the add button sits
        // after the last row.
        pageView = LayoutInflater.from(context).inflate(R.layout.layout_two_footer_view, null)
        pageView?.let { footerView ->
            addButton = footerView.findViewById(R.id.iv_add_state)
            childAdapter.addFooterView(footerView)
            addButton?.setOnClickListener {
                // No more rows once the child limit is reached
                if (childAdapter.data.size >= maxChildren) return@setOnClickListener
                addEmptyChild()
                updateAddButtonVisibility()
            }
        }

        updateIdentityViews()
        setupListeners()
        observeModifyResult()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupListeners() {
        // Marks the clicked stage, stores it in the shared guide config, tells the host this page
        // is done and sends the stage at once.
        stageAdapter.setOnItemClickListener { _, _, position ->
            stageAdapter.selectedPosition = position
            stageAdapter.notifyDataSetChanged()

            selectedStage = stageAdapter.getItem(stageAdapter.selectedPosition)
            GuideManager.getOrCreateInstance().config.guideStageStudyEntity = selectedStage
            fragmentCallback?.onPageSelected(stepIndex)
            submitStage()
        }

        // Clicks on these child views are only reported once their ids are registered here: the
        // name opens the stage picker and the delete icon removes the row.
        childAdapter.addChildClickViewIds(R.id.tv_name, R.id.iv_delete_state)
        childAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_name -> showStagePicker(position)
                R.id.iv_delete_state -> {
                    childAdapter.removeAt(position)
                    childAdapter.notifyDataSetChanged()
                    // Removing a row can drop the count below maxChildren, so the add button may
                    // reappear.
                    updateAddButtonVisibility()
                }
            }
        }

        // Only visible for the patriarch identity: swaps the stage list for the child form and
        // seeds it with two blank rows, replacing any rows already there.
        binding.footerText.setOnClickListener {
            binding.secondRecyclerView.visibility = View.GONE
            binding.footerText.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
            fillDefaultChildren()
        }

        // Sends the child rows, then advances the host past this step whether or not a request was
        // sent.
        binding.titleText.setOnClickListener {
            submitRelations()
            fragmentCallback?.onPageSelected(stepIndex)
        }
    }

    private fun observeModifyResult() {
        viewModel.modifyUserResult.observe(this, Observer {

        })
    }

    private fun showStagePicker(position: Int) {
        // The popup cannot be dismissed by back press or an outside touch; a pick writes the stage
        // onto the row at position and redraws only that row.
        val popupView = StateStudyPop(mActivity)
        popupView.callBack = object : StateStudyPop.StudyItemCallback {
            override fun onItemSelected(guideStageStudyEntity: GuideStageStudyEntity) {
                childAdapter.getItem(position).guideStageStudyEntity = guideStageStudyEntity
                childAdapter.notifyItemChanged(position)
            }
        }
        XPopup.Builder(mActivity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(popupView)
            .show()
    }

    private fun addEmptyChild() {
        childAdapter.addData(GuideStageChildEntity("", "", null))
    }

    private fun fillDefaultChildren() {
        childAdapter.setList(createDefaultChildren())
    }

    private fun updateAddButtonVisibility() {
        val hasMax = childAdapter.data.size >= maxChildren
        addButton?.visibility = if (hasMax) View.GONE else View.VISIBLE
    }

    private fun createDefaultChildren(): List<GuideStageChildEntity> {
        return mutableListOf(
            GuideStageChildEntity("","",null),
            GuideStageChildEntity("","",null)
        )
    }

    /**
     * Builds one OPERATE_USER_RELATION request from the child rows, or advances without a request
     * when no row qualifies.
     */
    private fun submitRelations() {
        val children = childAdapter.data

        val relations = ArrayList<UserRelationParams>()
        children.forEach { child ->
            if (TextUtils.isEmpty(child.userName)) {
                if (TextUtils.isEmpty(child.guideStageStudyEntity?.stageName)) return@forEach
            }
            val relation = UserRelationParams()
            relation.userName = child.userName
            // Sent as the stage's stateType text, or null when no stage was picked for the row.
            relation.stage = child.guideStageStudyEntity?.stateType?.toString()
            relations.add(relation)
        }
        if (relations.isEmpty()) {
            // 没有修改任何内容直接进入下一页
            fragmentCallback?.onPageSelected(stepIndex)
            return
        }

        val userInfoParams = UserInfoParams()
        userInfoParams.modifyType = ModifyType.OPERATE_USER_RELATION.code
        userInfoParams.hasNewcomer = true
        userInfoParams.relations = relations
        val relationsJson = GsonParamUtil.toJson(userInfoParams)
        lifecycleScope.launch { viewModel.modifyUser(relationsJson) }
    }

    /**
     * The payload shape depends on the identity: a patriarch's stage is wrapped as a school stage
     * inside a single relation under OPERATE_USER_RELATION, while any other identity sends it as
     * readStage under MODIFY_READ_STAGE.
     */
    private fun submitStage() {
        val config = GuideManager.getOrCreateInstance().config.guideIdentityEntity
        val isPatriarch = config != null && IdentityType.PATRIARCH.code == config.identityType
        val userInfoParams = UserInfoParams()
        userInfoParams.modifyType =
            if (isPatriarch) ModifyType.OPERATE_USER_RELATION.code else ModifyType.MODIFY_READ_STAGE.code
        if (isPatriarch) {
            val school = UserSchoolParams()
            school.stage = selectedStage?.stateType.toString()
            val relation = UserRelationParams()
            relation.school = school
            userInfoParams.relations =listOf(relation)
        } else {
            userInfoParams.readStage = selectedStage?.stateType.toString()
        }
        userInfoParams.hasNewcomer = true
        val stageJson = GsonParamUtil.toJson(userInfoParams)
        lifecycleScope.launch { viewModel.modifyUser(stageJson) }
    }

    private fun updateIdentityViews() {
        // Patriarchs see the identity tip and a footer text that opens the child form, while other
        // identities see the school stage texts with the footer hidden; the child form stays
        // hidden in both cases until that footer is tapped.
        if (guideIdentity?.identityType == IdentityType.PATRIARCH.code) {
            binding.topBinding.titleText.setText(getString(R.string.m_identity_tip))
            binding.topBinding.subtitleText.setText(getString(R.string.m_guide_relation_desc))
            binding.footerText.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
        } else {
            binding.topBinding.titleText.setText(getString(R.string.m_school_stage))
            binding.topBinding.subtitleText.setText(getString(R.string.m_guide_school_stage_desc))
            binding.footerText.visibility = View.GONE
            binding.contentLayout.visibility = View.GONE
        }
        // Both layouts share the stage list, filled from GuideManager's stages.
        binding.secondRecyclerView.adapter = stageAdapter
        stageAdapter.setList(GuideManager.getOrCreateInstance().getStages())
    }
}
