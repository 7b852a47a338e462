/*
 * Shows an enterprise's phone and website contact entries and lets either one be edited in
 * ModifyEnterpriseInfoActivity. The current EnterpriseInfoResponse comes from the intent in
 * initData and from the stored user on each resume. refreshContacts rebuilds a two-slot list, with
 * slot 0 for the phone and slot 1 for the website, and puts the current item in the slot its type
 * selects. Tapping a row makes that slot's object the current item and launches the editor through
 * resultLauncher. A result code of 300 replaces the current item with the returned one and
 * refreshes the rows.
 */
package com.renvator.module_user.ui.enterprise

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.talvirel.module_user.databinding.ActivityEnterpriseInfoBinding
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.EnterpriseInfoResponse
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.UserManager

class LookEnterpriseInfoActivity :
    BaseActivity<UserViewModel, ActivityEnterpriseInfoBinding>(), View.OnClickListener {

    /**
     * Read from the intent, the edit result and UserManager, and sent to the editor.
     */
    var enterpriseInfo: EnterpriseInfoResponse? = null
    var infoList: MutableList<EnterpriseInfoResponse> = mutableListOf()
    /**
     * Registered as a field initializer, so it exists before the activity starts, as the activity
     * result API requires.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onEditResult(this, it) }

    companion object Launcher {
        // Result code expected back from the editor screen
        const val resultCodeOk = 300

        /**
         * Any other result code, including a cancel, leaves the current item and the rows
         * untouched. A code of 300 with no data, or with no matching parcelable under the key,
         * sets the current item to null. refreshContacts then shows both placeholder titles.
         */
        private fun onEditResult(fragment: LookEnterpriseInfoActivity, activityResult: ActivityResult) {
            if (activityResult.resultCode == resultCodeOk) {
                val data = activityResult.data
                val result = if (data != null) {
                    // API 33+ offers a type-safe getter
                    if (Build.VERSION.SDK_INT >= 33) {
                        data.getParcelableExtra("enterpriseInfoKey", EnterpriseInfoResponse::class.java)
                    } else {
                        // Below API 33 the untyped getter is used, and a value of any other type
                        // becomes null through the safe cast.
                        data.getParcelableExtra<Parcelable>("enterpriseInfoKey") as? EnterpriseInfoResponse
                    }
                } else {
                    null
                }
                fragment.enterpriseInfo = result
                fragment.refreshContacts()
            }
        }
    }

    private fun readIntentExtras() {
        enterpriseInfo = intent?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelableExtra("enterpriseInfoKey", EnterpriseInfoResponse::class.java)
            } else {
                it.getParcelableExtra<Parcelable>("enterpriseInfoKey") as? EnterpriseInfoResponse
            }
        }
        binding.phoneItem.setOnClickListener(this)
        binding.websiteItem.setOnClickListener(this)
    }

    fun refreshContacts() {
        // Because the list is emptied first, the two placeholders with types "0" and "1" are added
        // on every call and the slot order stays fixed.
        infoList.clear()
        if (infoList.isNullOrEmpty()) {
            infoList.add(EnterpriseInfoResponse("联系电话", "0"))
            infoList.add(EnterpriseInfoResponse("官网主页", "1"))
        }
        // Example: an item with type "1" and an empty title gets the website title, replaces slot
        // 1, shows the website section and hides the phone one. A type other than "0" or "1"
        // changes no slot and no section visibility.
        if (enterpriseInfo != null) {
            if (enterpriseInfo!!.type == "0") {
                if (enterpriseInfo!!.title.isNullOrEmpty()) {
                    enterpriseInfo!!.title = "联系电话"
                }
                infoList[0] = enterpriseInfo!!
                infoList[1].title = "官网主页"
                binding.phoneSection.setVisible()
                binding.websiteSection.setGone()
            } else if (enterpriseInfo!!.type == "1") {
                if (enterpriseInfo!!.title.isNullOrEmpty()) {
                    enterpriseInfo!!.title = "官网主页"
                }
                infoList[1] = enterpriseInfo!!
                infoList[0].title = "联系电话"
                binding.phoneSection.setGone()
                binding.websiteSection.setVisible()
            }
        }
        binding.phoneTitle.setText(infoList[0].title)
        binding.websiteTitle.setText(infoList[1].title)
    }

    override fun onClick(view: View) {
        when (view.id) {
            binding.phoneItem.id -> {
                // The slot's own object becomes the current item, so the editor receives either
                // the placeholder or the item stored in that slot earlier.
                enterpriseInfo = infoList[0]
                openEditor()
            }
            binding.websiteItem.id -> {
                enterpriseInfo = infoList[1]
                openEditor()
            }
        }
    }

    fun openEditor() {
        resultLauncher.launch(
            Intent(this, ModifyEnterpriseInfoActivity::class.java).apply {
                putExtra("enterpriseInfoKey", enterpriseInfo)
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // With no user, the item from the intent or from the last edit result stays. With a user,
        // it is replaced by the stored enterpriseInfoObj on each resume, which comes after any
        // result delivered while the screen was away.
        if (UserManager.hasUser()) {
            enterpriseInfo = UserManager.getUserInfo()?.enterpriseInfoObj
            refreshContacts()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        with(binding) { setupToolBar(toolBar) }
        initImmersionBarOnly()
        // readIntentExtras attaches the row listeners, and the rows are filled once here before
        // the first resume fills them again.
        readIntentExtras()
        refreshContacts()
    }

    override fun showHeader(): Boolean = true
}
