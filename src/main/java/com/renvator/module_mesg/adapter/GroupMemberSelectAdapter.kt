/*
 * Lists group members for picking, with a set of selected members kept across rebinds.
 * updateMembers stores the full list and the owner id; filterMembers shows a subset of that list.
 * Row 0 can use a separate owner layout. Each click changes selectedMembers, rebinds every row
 * with notifyDataSetChanged, and then reports the member and its new state to the listener.
 */
package com.renvator.module_mesg.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvirel.module_im.model.GroupMember
import com.renvator.module_common.adapter.BaseRecyclerAdapter
import com.renvator.module_common.manager.UserManager
import com.renvator.module_mesg.databinding.ItemGroupMemberSelectBinding
import com.renvator.module_mesg.databinding.ItemGroupMemberSelectOwnerBinding
import app.image.ImageLoader2
import app.resources2.ResourceIds

/**
 * 群成员选择列表
 * */
class GroupMemberSelectAdapter : BaseRecyclerAdapter<GroupMember, RecyclerView.ViewHolder>() {

    val VIEW_TYPE_MEMBER = 1
    val VIEW_TYPE_OWNER = 2
    private var ownerUserId: String? = null
    /**
     * Holds the full list from updateMembers; the shown list may be a filtered subset, so
     * filtering always starts from here.
     */
    private var members: List<GroupMember> = emptyList()

    // 选中的成员集合
    private val selectedMembers = mutableSetOf<GroupMember>()

    // 是否启用选择模式
    var selectable: Boolean = false
        set(value) {
            // Turning selection off empties selectedMembers before the redraw, so no row keeps its
            // selected state.
            field = value
            if (!value) {
                selectedMembers.clear()
            }
            notifyDataSetChanged()
        }

    // 选择状态变化监听器
    private var selectionListener: ((member: GroupMember, selected: Boolean) -> Unit)? = null

    fun setOnSelectionChangedListener(listener: (member: GroupMember, selected: Boolean) -> Unit) {
        selectionListener = listener
    }

    /**
     * A null list becomes empty. ownerUserId must be set before updateList, because
     * getItemViewType reads it during the redraw.
     */
    fun updateMembers(members: List<GroupMember>?, ownerUserId: String?) {
        this.ownerUserId = ownerUserId
        this.members = members ?: emptyList()
        super.updateList(this.members)
    }

    override fun getItemViewType(position: Int): Int {
        // The owner layout needs position 0, the owner being the current user, and the row holding
        // the first member of the full list.
        if (position == 0 && ownerUserId == UserManager.getUserId() && getItem(position) === members.firstOrNull()) {
            return VIEW_TYPE_OWNER
        }
        return VIEW_TYPE_MEMBER
    }

    /**
     * 获取选中的成员列表
     */
    fun getSelectedMemberList(): List<GroupMember> = selectedMembers.toList()

    fun filterMembers(query: String) {
        // An empty query restores the full list; otherwise the match is a case-insensitive
        // substring of userName, and members with a null userName never match.
        val filteredList = if (query.isEmpty()) {
            members
        } else {
            members.filter { member ->
                member.userName?.contains(query, ignoreCase = true) == true
            }
        }
        updateList(filteredList)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // The holder's class follows the view type, so each branch binds the layout chosen in
            // onCreateViewHolder.
            holder.bind(position, getItem(position)!!)
        } else if (holder is ViewHolderAll) {
            holder.bind(position, getItem(position)!!)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        if (VIEW_TYPE_OWNER == viewType) {
            val binding = ItemGroupMemberSelectOwnerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ViewHolderAll(binding)
        }
        val binding = ItemGroupMemberSelectBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding: ItemGroupMemberSelectBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, member: GroupMember) {
            ImageLoader2.loadHead(
                binding.root.context,
                binding.gmQueAdmin1,
                member.avatar
            )
            binding.gmQueNoAdmin1.text = member.originalUserName
            // selected is captured when the row is bound; it stays current because each click
            // calls notifyDataSetChanged, which binds every row again.
            val selected = selectedMembers.contains(member)
            binding.gmQueAdmin0.isSelected = selected
            binding.root.setOnClickListener { _ ->
                if (selected) {
                    // 取消选择
                    selectedMembers.remove(member)
                } else {
                    // Picking an ordinary member drops any selected entry that isAllMember
                    // matches, so that entry and ordinary members are never selected together.
                    selectedMembers.removeIf { isAllMember(it) }
                    selectedMembers.add(member)
                }
                notifyDataSetChanged()
                selectionListener?.invoke(member, !selected)
            }
        }

        /**
         * Matches by userId against a fixed string rather than by position or view type.
         */
        private fun isAllMember(it: GroupMember) = it.userId == "__kImSDK_MesssageAtALL__"
    }

    inner class ViewHolderAll(private val binding: ItemGroupMemberSelectOwnerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, member: GroupMember) {
            binding.gmQueAdmin1.setImageResource(ResourceIds.DrawableIds.ic_mention_all)
            binding.gmQueNoAdmin1.text = member.userName
            val selected = selectedMembers.contains(member)
            binding.gmQueAdmin0.isSelected = selected
            binding.root.setOnClickListener { _ ->
                if (selected) {
                    // 取消选择
                    selectedMembers.remove(member)
                } else {
                    // Selecting this row clears every other selection first, so it ends up as the
                    // only member selected.
                    selectedMembers.clear()
                    selectedMembers.add(member)
                }
                notifyDataSetChanged()
                selectionListener?.invoke(member, !selected)
            }
        }
    }
}
