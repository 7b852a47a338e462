/*
 * Lists every PreviewSamples entry as a selectable row and preselects the code passed in as
 * "privateMessageType". Tapping a row marks it, returns its code and title as RESULT_OK extras
 * under "privateMessageType" and "title", and closes the screen. These are the extras that
 * PrivacySettingActivity's launcher reads.
 */
package com.renvator.module_user.ui.user.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.model.PreviewSamples
import com.talvirel.module_user.databinding.ActivityPrivateMessageRuleBinding
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.widget.recyclerview.BaseCustomItemDecoration
import com.renvator.module_user.adapter.PrivateMessageRuleListAdapter
import com.renvator.module_user.data.viewmodel.UserSafetyViewModel

// 私聊规则
class PrivateMessageRuleActivity :
    BaseActivity<UserSafetyViewModel, ActivityPrivateMessageRuleBinding>() {

    /**
     * Created on first use in initData and shared by the list view and the selection setup.
     */
    val adapter by lazy { createAdapter() }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData(savedInstanceState: Bundle?) {
        initToolBar(binding.toolBar)
        initImmersionBarOnly()
        binding.ruleList.apply {
            // The qualifier points at the activity's property, since a bare adapter inside apply
            // would mean the RecyclerView's own property.
            adapter = this@PrivateMessageRuleActivity.adapter
            addItemDecoration(BaseCustomItemDecoration.Builder().build())
        }
        adapter.apply {
            // Set before setList so the rows are drawn with the incoming choice. It is null if the
            // extra is missing.
            selectedItem = intent.getStringExtra("privateMessageType")
            setList(PreviewSamples.list().toList())
            setOnItemClickListener { quickAdapter, view, position ->
                var selectedItem = quickAdapter.getItem(position) as PreviewSamples
                adapter.updateSelectedItem(selectedItem.code)
                var it = Intent()
                it.putExtra("privateMessageType", selectedItem.code)
                it.putExtra("title", selectedItem.title)
                // Leaving by the back button sets no result, so the caller gets RESULT_CANCELED
                // and keeps its current rule.
                setResult(Activity.RESULT_OK, it)
                finish()
            }
        }
    }

    private fun createAdapter(): PrivateMessageRuleListAdapter = PrivateMessageRuleListAdapter()

    override fun isAutoLoadEnabled(): Boolean = true
}
