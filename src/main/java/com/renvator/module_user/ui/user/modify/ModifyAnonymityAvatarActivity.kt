package com.renvator.module_user.ui.user.modify

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.UserInfoParams
import com.renvator.module_common.data.viewmodel.GeneralBusinessViewModel
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.glide.GsonParamUtil
import com.renvator.module_user.adapter.ModifyAnonymityAvatarListAdapter
import com.talvirel.module_user.databinding.ActivityModifyAnonymityAvatarBinding
import enums.ModifyType

/** 编辑匿名头像：从匿名头像场景的图片中选一张并保存 */
class ModifyAnonymityAvatarActivity : BaseActivity<UserViewModel, ActivityModifyAnonymityAvatarBinding>() {

    private val sceneViewModel by viewModels<GeneralBusinessViewModel>()
    private val adapter = ModifyAnonymityAvatarListAdapter()

    @SuppressLint("NotifyDataSetChanged")
    override fun initData(savedInstanceState: Bundle?) {
        setStatusView(binding.titleLayout.rootLayout, false)
        initImmersionBarOnly()
        binding.titleLayout.titleText.text = "编辑匿名头像"
        binding.titleLayout.iconImage.setOnClickListener { finish() }
        binding.titleLayout.actionText.setOnClickListener { save() }
        adapter.selectedUrl = UserManager.getAnonymityAvatar()
        binding.recyclerLayout.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerLayout.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selectedUrl = adapter.getItem(position).imageUrl
            adapter.notifyDataSetChanged()
        }
        sceneViewModel.getFileSceneInfos().observe(this) { adapter.setList(it) }
        sceneViewModel.etchFileScene("ANONYMITY_AVATAR")
        viewModel.modifyUserResult.observe(this) {
            UserManager.setUserInfo(UserManager.getUserInfo()?.apply { anonymityAvatar = adapter.selectedUrl })
            setResult(ModifyAnonymityInfoActivity.RESULT_SAVED)
            finish()
        }
    }

    private fun save() {
        val url = adapter.selectedUrl ?: return
        viewModel.saveJsonParams(GsonParamUtil.toJson(UserInfoParams().apply {
            modifyType = ModifyType.MODIFY_USER_USERNAME.value
            anonymityAvatar = url
        }), true)
    }
}
