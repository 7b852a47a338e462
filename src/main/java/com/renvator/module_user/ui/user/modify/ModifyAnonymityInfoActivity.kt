/*
 * Shows the user's anonymous name and avatar, and opens separate screens to edit each one. Both
 * editors are launched through one shared result launcher. When an editor returns either of two
 * result codes, the screen reads both values again from UserManager. Any other result, including a
 * cancel, leaves the display as it was.
 */
package com.renvator.module_user.ui.user.modify

import com.renvator.library_basics.ext.setAllGone
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.talvirel.module_user.databinding.ActivityModifyAnonymityInfoBinding
import com.renvator.library_basics.ext.setGone
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.StringFallbacks
import com.renvator.module_user.data.viewmodel.UserModifyViewModel
import app.image.ImageLoader2
import res.ResourceIds

class ModifyAnonymityInfoActivity :
    BaseActivity<UserModifyViewModel, ActivityModifyAnonymityInfoBinding>() {

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; launching later from the click handlers then works.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(result)
        }

    override fun isAutoLoadEnabled(): Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        setStatusView(binding.titleLayout.rootLayout, false)
        initImmersionBarOnly()
        setupBackButton()
        setupEditClicks()
        refreshUserInfo()
        binding.titleLayout.titleText.setText("编辑匿名身份")
        setAllGone(binding.titleLayout.actionText)
    }

    private fun setupBackButton() {
        binding.titleLayout.iconImage.setOnClickListener {
            onBackClick(it)
        }
    }

    @SensorsDataInstrumented
    fun onBackClick(view: View) {
        finish()
        // finish only schedules the close, so the tracking call after it still runs in the same
        // click.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun setupEditClicks() {
        binding.itemLayoutOne.setOnClickListener {
            onNameClick(it)
        }
        binding.itemLayoutTwo.setOnClickListener {
            onAvatarClick(it)
        }
    }

    @SensorsDataInstrumented
    fun onNameClick(view: View) {
        launcher.launch(Intent(this, ModifyUserAnonymityNameActivity::class.java).apply {
            // The from_page extra is set only for the name editor; the avatar editor is started
            // with a bare intent.
            putExtra("from_page", "MODIFY_ANONYMITY_NAME_PAGE")
        })
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun onAvatarClick(view: View) {
        launcher.launch(Intent(this, ModifyAnonymityAvatarActivity::class.java))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            // Both 800 and the literal 700 refresh the view, so an editor may return either code.
            // Any other code, such as a cancel, is ignored.
            RESULT_SAVED, 700 -> refreshUserInfo()
        }
    }

    /**
     * Reads only from UserManager's cached values, so an editor's change appears here only if it
     * is stored in UserManager before the result comes back. It is called once from initData and
     * again after each matching result.
     */
    fun refreshUserInfo() {
        binding.valueTextThree.text = StringFallbacks.valueOrDefault(UserManager.getAnonymityName())
        ImageLoader2.loadAvatar(this, binding.avatarImage, UserManager.getAnonymityAvatar(), placeholder = ResourceIds.DrawableRes2.defaultAvatar)
    }

    companion object {
        /**
         * One of the two result codes that make onActivityResult refresh the displayed info.
         */
        const val RESULT_SAVED = 800
    }
}
