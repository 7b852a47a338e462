/*
 * Lists group members under letter headers and marks each member as checked or unchecked. Items
 * are ContactListItem values: getItemViewType picks the header or member layout, and convert
 * dispatches to bindHeader or bindMember. bindMember runs the avatar, name, checkbox and row-click
 * binders in turn. Selection is kept in selectedIds, keyed by userId, and is replaced only through
 * setSelectedIds. A row tap only reports the member through itemClickListener and does not change
 * the selection itself. LoadMoreModule adds the library's load-more support.
 */
package com.renvator.module_mesg.adapter.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import app.chat.ContactListItem
import app.image.ImageLoader2
import app.resources2.ResourceIds
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvirel.module_im.model.GroupMember

class GroupMemberListAdapter(
    private var itemClickListener: ((GroupMember) -> Unit)? = null,
    private var avatarClickListener: ((GroupMember) -> Unit)? = null,
) : BaseQuickAdapter<ContactListItem, BaseViewHolder>(0),
    LoadMoreModule {

    /**
     * The adapter owns this set. setSelectedIds copies into it, so later changes to the caller's
     * set have no effect until the method is called again.
     */
    private val selectedIds = mutableSetOf<String>()

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_MEMBER = 1
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(ResourceIds.LayoutIds.item_group_member_letter, parent, false)
                BaseViewHolder(view)
            }
            TYPE_MEMBER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(ResourceIds.LayoutIds.item_group_member_select, parent, false)
                BaseViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Positions beyond the data, such as library-added rows, fall back to the base class's
        // view type instead of calling getItem out of range.
        if (position >= data.size) return super.getItemViewType(position)
        return when (getItem(position)) {
            is ContactListItem.LetterHeader -> TYPE_HEADER
            is ContactListItem.UserItem -> TYPE_MEMBER
        }
    }

    override fun convert(holder: BaseViewHolder, item: ContactListItem) {
        when (item) {
            is ContactListItem.LetterHeader -> bindHeader(holder, item)
            is ContactListItem.UserItem -> bindMember(holder, item)
        }
    }

    private fun bindHeader(holder: BaseViewHolder, header: ContactListItem.LetterHeader) {
        holder.getView<AppCompatTextView>(ResourceIds.ViewIds.tv_letter).text = header.letter
    }

    private fun bindMember(holder: BaseViewHolder, item: ContactListItem.UserItem) {
        val member = item.user
        bindAvatar(holder, member)
        bindName(holder, member)
        bindCheckbox(holder, member)
        bindItemClick(holder, member)
    }

    private fun bindAvatar(holder: BaseViewHolder, member: GroupMember) {
        val avatar = holder.getView<ImageView>(ResourceIds.ViewIds.iv_avatar)
        ImageLoader2.loadHead(
            context = context,
            imageView = avatar,
            imgUrl = member.avatar,
        ) {
            enableAnimation = false
        }

        // The avatar has its own click listener, so a tap on it reports through
        // avatarClickListener rather than the row's item click.
        avatar.setOnClickListener {
            avatarClickListener?.invoke(member)
        }
    }

    private fun bindName(holder: BaseViewHolder, member: GroupMember) {
        val nameText = holder.getView<AppCompatTextView>(ResourceIds.ViewIds.tv_name)
        nameText.text = member.userName
    }

    private fun bindCheckbox(holder: BaseViewHolder, member: GroupMember) {
        val checkboxImageView = holder.getView<ImageView>(ResourceIds.ViewIds.iv_check)
        // The check state is derived on every bind from userId membership, so recycled rows always
        // match the current selection.
        val isChecked = selectedIds.contains(member.userId)

        checkboxImageView.setImageResource(
            if (isChecked) {
                ResourceIds.DrawableIds.ic_checked
            } else {
                ResourceIds.DrawableIds.ic_unchecked
            },
        )
    }

    private fun bindItemClick(holder: BaseViewHolder, member: GroupMember) {
        holder.itemView.setOnClickListener {
            itemClickListener?.invoke(member)
        }
    }

    /**
     * Clearing first means ids missing from the new set become unchecked. A full refresh follows
     * because any row's check mark may have changed.
     */
    fun setSelectedIds(selectedIds: Set<String>) {
        this.selectedIds.clear()
        this.selectedIds.addAll(selectedIds)
        notifyDataSetChanged()
    }
}
