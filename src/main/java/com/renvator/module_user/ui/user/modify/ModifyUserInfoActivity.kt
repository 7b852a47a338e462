package com.renvator.module_user.ui.user.modify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.talvirel.module_user.databinding.ActivityUserInfoEditMainPageBinding
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.manager.UserManager
import com.renvator.module_user.data.viewmodel.UserModifyViewModel
import com.renvator.module_user.ui.badge.UserBadgeMangerActivity
import com.renvator.module_user.ui.user.modify.childfile.ChildrenActivity
import media.chooser.AlbumUtil
import user.R

/** 编辑资料：头像、背景图选图上传；每一行打开对应的编辑页，返回后刷新显示 */
class ModifyUserInfoActivity : BaseActivity<BaseViewModel, ActivityUserInfoEditMainPageBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ModifyUserInfoActivity::class.java))
        }
    }

    private val editor = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { showUser() }

    private val modify: UserModifyViewModel by viewModels()
    private val album = AlbumUtil()

    private fun open(screen: Class<*>) = editor.launch(Intent(this, screen))

    private fun pickImage(upload: (String) -> Unit) =
        album.openGallery(this, SelectMimeType.ofImage(), SelectModeConfig.SINGLE, false, true, 1) { result ->
            result?.firstOrNull()?.let { album.getPath(it)?.let(upload) }
        }

    override fun initData(savedInstanceState: Bundle?) {
        initToolBar(binding.toolBar)
        initImmersionBarOnly()
        binding.avatarImage.setOnClickListener { pickImage { modify.updateUserAvatar(it, this) } }
        binding.coverImage.setOnClickListener { pickImage { modify.modifyUserBackgroundImage(it, this) } }
        binding.rowLayout1.setOnClickListener { open(ModifyUserNameActivity::class.java) }
        binding.rowLayout2.setOnClickListener { open(ModifyUserDescriptionActivity::class.java) }
        binding.rowLayout3.setOnClickListener { open(ModifyUserSexActivity::class.java) }
        binding.rowLayout4.setOnClickListener { open(ModifyUserBirthdayActivity::class.java) }
        binding.rowLayout5.setOnClickListener {
            editor.launch(Intent(this, ModifyRegionActivity::class.java).putExtra("regionName", UserManager.getFullArea()))
        }
        binding.rowLayout6.setOnClickListener { open(ModifyAnonymityInfoActivity::class.java) }
        binding.rowLayout7.setOnClickListener { ModifySchoolListActivity.start(this) }
        binding.rowLayout8.setOnClickListener { open(ChildrenActivity::class.java) }
        binding.rowLayout9.setOnClickListener { UserBadgeMangerActivity.start(this) }
        showUser()
    }

    private fun showUser() {
        binding.textValue1.text = UserManager.getUserName()
        binding.textValue2.text = UserManager.getDescription()
        binding.textValue3.text = UserManager.convertSex(UserManager.getSex())
        findViewById<TextView>(R.id.text_value4).text = UserManager.getBirthday()
        findViewById<TextView>(R.id.text_value5).text = UserManager.getFullArea()
    }
}
