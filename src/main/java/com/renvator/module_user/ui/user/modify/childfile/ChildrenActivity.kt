/*
 * Lists the user's related child entries from the user detail and opens a detail screen to view
 * one or add a new one. Every onResume puts the loading view into its loading state and requests
 * fresh data, so returning from the detail screen reloads the list. The detail observer fills the
 * list, shows either the empty state or the content, and shows the add button only while there are
 * fewer than 10 entries. Request failures and messages switch the loading view to an error state
 * whose retry repeats the same refresh.
 */
package com.renvator.module_user.ui.user.modify.childfile

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.talvirel.module_user.databinding.ActivityChildrenBinding
import com.talvirel.module_user.databinding.ItemChildBinding
import com.renvator.library_basics.base.BaseVBActivity
import com.renvator.library_basics.ext.setClickListener
import com.renvator.library_basics.ext.setVisibleOrGone
import com.renvator.module_common.adapter.BaseBindingAdapter
import com.renvator.module_common.data.response.UserRelationsResponse
import com.renvator.module_common.data.viewmodel.UserViewModel

class ChildrenActivity : BaseVBActivity<UserViewModel, ActivityChildrenBinding>() {
    /**
     * Each row shows the relation's user name; tapping it opens ChildActivity for that relation,
     * while the add button opens it with null.
     */
    private val adapter = object : BaseBindingAdapter<ItemChildBinding, UserRelationsResponse>() {
        override fun ItemChildBinding.bindItem(item: UserRelationsResponse) {
            textView.text = item.userName
            containerLayout.setClickListener {
                ChildActivity.start(context, item)
            }
        }
    }

    override fun createObserver() {
        viewModel.userDetail.observe(this) { info ->
            val relationsResponses =
                info.userDetail?.relations ?: listOf()
            adapter.setList(relationsResponses)
            // The add button hides at the limit: 9 entries keep it visible, 10 hide it.
            binding.actionButton.setVisibleOrGone(relationsResponses.size < 10)
            if (relationsResponses.isEmpty()) {
                binding.loadingView.empty()
            } else {
                binding.loadingView.showContent()
            }
        }
        viewModel.requestFailed.observe(this) {
            binding.loadingView.error {
                refreshRelations()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        binding.actionButton.setClickListener {
            ChildActivity.start(this, null)
        }
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        binding.loadingView.showContent()
        // After the message is shown, the loading view ends in the error state, whose retry runs
        // refreshRelations.
        binding.loadingView.error {
            refreshRelations()
        }
    }

    private fun refreshRelations() {
        binding.loadingView.showLoading()
        viewModel.requestWithFlags()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // With edge-to-edge drawing, the content layout is padded by the system bar insets so it
        // is not drawn under the bars; the insets are returned so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    override fun onResume() {
        super.onResume()
        refreshRelations()
    }
}
