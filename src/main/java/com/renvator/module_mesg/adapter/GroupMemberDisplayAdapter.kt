/*
 * Shows a group's member list as a flat mix of header rows and member rows. getItemViewType maps
 * each GroupListItem subtype to a view type, onCreateDefViewHolder inflates the layout for that
 * type, and convert dispatches to the matching bind method. Clicking a member row passes its
 * GroupMember to memberClickListener.
 */
package com.renvator.module_mesg.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.GroupListItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvirel.module_im.model.GroupMember
import app.image.ImageLoader2
import app.resources2.ResourceIds

/**
 * 群成员信息展示列表
 * */
class GroupMemberDisplayAdapter : BaseQuickAdapter<GroupListItem, BaseViewHolder>(0) {
    companion object {
        const val VIEW_TYPE_TITLE = 0
        const val VIEW_TYPE_MEMBER = 1
    }

    /**
     * The listener is read when the click happens, not when the row is bound, so it can be set or
     * replaced after rows are shown; if it is null, clicks do nothing.
     */
    var memberClickListener: ((GroupMember) -> Unit)? = null

    /**
     * The zero layout id passed to BaseQuickAdapter is never inflated, because this override
     * builds every holder. Any type other than the two constants throws.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            VIEW_TYPE_TITLE -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(ResourceIds.layout.item_group_member_header, parent, false)
                BaseViewHolder(view)
            }

            VIEW_TYPE_MEMBER -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(ResourceIds.layout.item_group_member_display, parent, false)
                BaseViewHolder(view)
            }

            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun convert(holder: BaseViewHolder, item: GroupListItem) {
        when (item) {
            is GroupListItem.GroupHeader -> {
                bindTitleItem(holder, item)
            }

            is GroupListItem.MemberItem -> {
                bindMemberItem(holder, item)
            }
        }
    }

    private fun bindTitleItem(holder: BaseViewHolder, item: GroupListItem.GroupHeader) {
        holder.setText(ResourceIds.id.tv_header_title, item.title)
    }

    private fun bindMemberItem(holder: BaseViewHolder, item: GroupListItem.MemberItem) {
        val member = item.member
        // A null avatar is passed as an empty string, and animation is turned off, so recycled
        // rows do not animate on each rebind.
        ImageLoader2.loadHead(
            holder.itemView.context,
            holder.getView(ResourceIds.id.iv_member_avatar),
            member.avatar ?: ""
        ) {
            enableAnimation = false
        }
        // A null userName shows as empty text, clearing the name left by a recycled row.
        holder.setText(ResourceIds.id.tv_member_name, member.userName ?: "")
        holder.itemView.setOnClickListener {
            memberClickListener?.invoke(member)
        }
    }

    /**
     * The when has no else branch, so GroupHeader and MemberItem must cover every GroupListItem; a
     * new subtype would not compile here until it is mapped.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is GroupListItem.GroupHeader -> VIEW_TYPE_TITLE
            is GroupListItem.MemberItem -> VIEW_TYPE_MEMBER
        }
    }
}
