/*
 * Edits one name on a single screen: either the user's own anonymity name or a child/relation
 * name, chosen by the "from_page" extra. initData reads the extras and then calls initView, which
 * picks the starting name, records it as originalName and wires the controls. The save action is
 * enabled only while the text differs from that baseline. On save, "addChildFilePage" hands the
 * name straight back with result code 1000, and other pages post JSON through the view model.
 * observeModifyResult then finishes the screen once the server replies.
 */
package com.renvator.module_user.ui.user.modify

import enums.ModifyType
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import app.view.ext.applyTextState
import com.talvirel.module_user.databinding.ActivityUserEditUserNameBinding
import com.renvator.library_basics.ext.setGone
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.UserInfoParams
import com.renvator.module_common.data.response.UserRelationParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.util.glide.GsonParamUtil
import com.renvator.module_common.widget.edit.SpecialInputEditText

class ModifyUserAnonymityNameActivity : BaseActivity<UserViewModel, ActivityUserEditUserNameBinding>() {

    /**
     * Drives the branches in initView, the action click and the result observer; a null or unknown
     * value falls into the else branches, which edit the user's own anonymity name.
     */
    var fromPage: String? = null
    var relationId: String? = null
    var objKey: String? = null
    /**
     * Baseline for updateSaveButtonState; initView assigns it before filling the input, so any
     * length callback fired by that fill already compares against it.
     */
    var originalName: String? = null

    val maxLength = 24

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.nameInput.setOnTextLengthChangeListener(object : SpecialInputEditText.OnTextLengthChangeListener {
            override fun onLengthChanged(length: Int) {
                // Shows a counter such as "5/24" and refreshes the save state on every length
                // change.
                binding.thirdLabel.text = "$length/$maxLength"
                updateSaveButtonState()
            }
        })
        // Both child pages start from the name passed in "obj_key"; every other page starts from
        // the cached anonymity name.
        if (fromPage == "addChildFilePage" || fromPage == "ChildListFilePage") {
            // Child profile pages edit the name passed in by the caller
            originalName = objKey
            binding.nameInput.setTextWithCallback(objKey)
            binding.titleLayout.actionText.text = "完成"
            binding.firstLabel.setGone()
        } else {
            originalName = UserManager.getAnonymityName()
            binding.firstLabel.setGone()
            binding.nameInput.setTextWithCallback(UserManager.getAnonymityName())
        }
        binding.secondLabel.text = "请设置2-24个字符，不包括@<>/等无效字符哦"
        if (fromPage == "MODIFY_ANONYMITY_NAME_PAGE") {
            binding.titleLayout.titleText.text = "编辑匿名昵称"
        } else {
            binding.titleLayout.titleText.text = "编辑昵称"
        }
        binding.nameInput.apply {
            maxTextLength = 24

        }
        binding.titleLayout.iconImage.setOnClickListener {
            finish()
        }
        // Only "addChildFilePage" skips the server: it returns the trimmed name with code 1000
        // directly.
        binding.titleLayout.actionText.setOnClickListener {
            when (fromPage) {
                "addChildFilePage" -> {
                    val intent = Intent()
                    intent.putExtra("obj_key", binding.nameInput.text.toString().trim())
                    setResult(1000, intent)
                    finish()
                }
                "ChildListFilePage" -> {
                    submitRelationName()
                }
                else -> {
                    submitAnonymityName()
                }
            }
        }

    }

    private fun observeModifyResult() {
        viewModel.modifyUserResult.observe(this) {
            // Relation edits go back to the caller with code 1000 and the trimmed name, and the
            // user cache is left alone.
            if (fromPage == "ChildListFilePage") {
                val intent = Intent()
                intent.putExtra("obj_key", binding.nameInput.text.toString().trim())
                setResult(1000, intent)
                finish()
            } else {
                LogUtils.logString("保存成功")
                // Writes the new name into the cached user object and then stores that object
                // again; if no user is cached, the assignment is skipped.
                UserManager.getUserInfo()?.anonymityName = binding.nameInput.text.toString().trim()
                UserManager.setUserInfo(UserManager.getUserInfo())
                val intent = Intent()
                setResult(700)
                finish()
            }
        }
    }

    /**
     * Sends the trimmed text as anonymityName, tagged with the MODIFY_USER_USERNAME modify type.
     */
    fun submitAnonymityName() {
        val userInfoParams = UserInfoParams()
        userInfoParams.let {
            it.modifyType = ModifyType.MODIFY_USER_USERNAME.value
            it.anonymityName = binding.nameInput.text.toString().trim()
        }
        viewModel.saveJsonParams(GsonParamUtil.toJson(userInfoParams), true)
    }

    /**
     * Sends a one-element relation list that pairs the relationId from the extras with the current
     * input text.
     */
    private fun submitRelationName() {
        val userInfoParams = UserInfoParams()
        userInfoParams.let {
            it.modifyType = ModifyType.OPERATE_USER_RELATION.value
            it.relations = arrayListOf(UserRelationParams().apply {
                relationId = this@ModifyUserAnonymityNameActivity.relationId
                userName = binding.nameInput.text.toString()
            })
        }
        viewModel.saveJsonParams(GsonParamUtil.toJson(userInfoParams), true)
    }

    /**
     * Extras must be read before initView, because initView branches on fromPage. The observer is
     * registered before the user can press save.
     */
    override fun initData(savedInstanceState: Bundle?) {
        fromPage = intent.getStringExtra("from_page")
        objKey = intent.getStringExtra("obj_key")
        relationId = intent.getStringExtra("user_relation_id_key")
        setStatusView(binding.titleLayout.rootLayout, false)
        initImmersionBarOnly()
        initView()
        observeModifyResult()
        updateSaveButtonState()
    }

    override fun isAutoLoadEnabled(): Boolean {
        return true
    }

    /**
     * For example, with originalName "Ann", typing "Ann" keeps the action off, "Anna" turns it on
     * and an empty field turns it off. The comparison uses untrimmed text, so "Ann " counts as
     * changed.
     */
    private fun updateSaveButtonState() {
        val currentName = binding.nameInput.text.toString()
        val isChanged = currentName.isNotEmpty() && currentName != originalName
        binding.titleLayout.actionText.applyTextState(isChanged)
    }
}
