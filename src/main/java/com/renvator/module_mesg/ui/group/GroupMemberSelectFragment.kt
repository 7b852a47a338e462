/*
 * Shows a group's members in a searchable list and, in selection mode, lets the user pick members
 * and hand them back to the calling activity. Member data comes from the view model's state in
 * onCreate. It is reshaped there, with a mention-everyone entry added for the owner and the
 * current user removed, then passed to the adapter. The arguments decide the toolbar title,
 * whether rows are selectable and whether the confirm view is shown. The adapter's selection
 * callback keeps the confirm view's count, enabled state and colour in step, and tapping it sets
 * the activity result and finishes.
 */
package com.renvator.module_mesg.ui.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvirel.module_im.model.GroupMember
import com.renvator.library_basics.ext.getColor
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.mvi.BaseMviFragment
import com.renvator.module_common.mvi.FragmentViewBindingDelegate
import com.renvator.module_common.mvi.args
import com.renvator.module_common.mvi.fragmentViewModel
import com.renvator.module_mesg.adapter.GroupMemberSelectAdapter
import com.renvator.module_mesg.data.viewmodel.GroupMemberSelectState
import com.renvator.module_mesg.data.viewmodel.GroupMemberSelectViewModel
import com.renvator.module_mesg.databinding.ActivityGroupMemberSelectBinding
import app.resources2.ResourceIds.ColorIds
import app.resources2.ResourceIds.StringIds

class GroupMemberSelectFragment : BaseMviFragment() {

    private val viewModel: GroupMemberSelectViewModel by fragmentViewModel()

    private val binding: ActivityGroupMemberSelectBinding by FragmentViewBindingDelegate(
        ActivityGroupMemberSelectBinding::class.java, this
    )

    private val adapter = GroupMemberSelectAdapter()

    private val params: GroupMemberSelectParams by args()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on each change of the member list; a null list is treated as empty, so the title
        // still gets a count of zero.
        viewModel.onEach(GroupMemberSelectState::memberList) { memberList ->
            val list = memberList() ?: emptyList()
            // An empty list skips the adapter update, so whatever rows it already holds stay
            // shown.
            if (list.isNotEmpty()) {
                // Pseudo member used to mention everyone in the group
                val allMentionMember =
                    GroupMember("__kImSDK_MesssageAtALL__", "\u6240\u6709\u4eba")
                val allMembers = list.toMutableList()
                // The mention-everyone entry is placed at index 0 only when the current user is
                // the group owner.
                if (UserManager.getUserId() == params.ownerId) {
                    allMembers.add(0, allMentionMember)
                }
                // The current user is dropped so they cannot pick themselves; this runs after the
                // insert, so the mention entry keeps index 0.
                allMembers.removeIf { it.userId == UserManager.getUserId() }

                adapter.updateMembers(allMembers, params.ownerId)
            }
            if (params.title.isNullOrEmpty()) {
                // Counts the raw list, so 5 members including the current user shows 5, ignoring
                // the added entry and the removal; this replaces the default title from setupViews
                // only when no custom title was passed.
                binding.toolBar.setCenterTitleText(getString(StringIds.member_count_title, list.size))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    private fun setupViews() {
        binding.toolBar.setCenterTitleText(params.title.takeIf { !it.isNullOrEmpty() } ?: getString(StringIds.member_select_title))
        binding.memberList.layoutManager = LinearLayoutManager(requireContext())
        binding.memberList.adapter = adapter
        // Rows are selectable only in selection mode, and the listener below also skips button
        // updates otherwise.
        adapter.selectable = params.selectMembers
        adapter.setOnSelectionChangedListener { _, _ ->
            if (params.selectMembers) {
                updateConfirmButton()
            }
        }
        binding.searchInput.hint = getString(StringIds.member_search_hint)
        if (params.selectMembers) {
            binding.titleView.isVisible = true
            // Sets the confirm view's initial text, enabled state and colour from the selection
            // held at this point.
            updateConfirmButton()
        } else {
            binding.titleView.isVisible = false
        }
    }

    private fun setupListeners() {
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit re-filters the adapter with the whole current text, not just the
                // changed part.
                adapter.filterMembers(s.toString())
            }
        })

        binding.titleView.setOnClickListener {
            val intent = Intent()
            // The caller reads the picks as a parcelable list under this key.
            intent.putParcelableArrayListExtra(
                "extra_selected_members", ArrayList(adapter.getSelectedMemberList())
            )
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }
    }

    private fun updateConfirmButton() {
        // The view is enabled only with at least one pick; for example, 3 picks give an enabled
        // view showing 3 in the enabled colour.
        val isNotEmpty = adapter.getSelectedMemberList().isEmpty().not()
        binding.titleView.isEnabled = isNotEmpty
        binding.titleView.text = getString(StringIds.confirm_selected_count, adapter.getSelectedMemberList().size)
        binding.titleView.setTextColor(if (isNotEmpty) getColor(ColorIds.enabled_text) else getColor(ColorIds.disabled_text))
    }
}
