/*
 * Shows a preview grid of group members followed by an add entry and, optionally, a more entry,
 * all modeled as MemberState items. updateMembers builds the list and hands it to setList.
 * getItemViewType maps each state to a view type, onCreateDefViewHolder inflates the matching
 * layout, and convert dispatches to a bind method per state. Click callbacks sit in nullable
 * fields that are read only at tap time, so they can be set, replaced or cleared at any point.
 */
package com.renvator.module_mesg.adapter.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.image.ImageLoader2
import app.resources2.ResourceIds
import resources.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The layout id is 0 because onCreateDefViewHolder inflates a different layout for each view type.
 */
class GroupMemberAdapter : BaseQuickAdapter<MemberState, BaseViewHolder>(0) {

    private var memberClickListener: ((MemberState.Member) -> Unit)? = null
    private var addClickListener: (() -> Unit)? = null
    private var moreClickListener: (() -> Unit)? = null

    companion object {
        const val TYPE_MEMBER = 0
        const val TYPE_ADD = 1
        const val TYPE_MORE = 2
        /**
         * updateMembers derives its member caps from this value: 10 - 2 = 8 when the more entry is
         * shown, and 10 - 1 = 9 otherwise.
         */
        const val MAX_PREVIEW_COUNT = 10
        const val SPAN_COUNT = 2
        const val COLUMN_COUNT = 1
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            TYPE_MEMBER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(ResourceIds.LayoutIds.item_group_member, parent, false)
                BaseViewHolder(view)
            }

            TYPE_ADD -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(ResourceIds.LayoutIds.item_group_member_add, parent, false)
                BaseViewHolder(view)
            }

            TYPE_MORE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(ResourceIds.LayoutIds.item_group_member_more, parent, false)
                BaseViewHolder(view)
            }

            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else, so it must cover every MemberState subtype. EmptyMember is shown
        // with the more layout.
        return when (getItem(position)) {
            is MemberState.Member -> TYPE_MEMBER
            is MemberState.AddMember -> TYPE_ADD
            is MemberState.EmptyMember -> TYPE_MORE
        }
    }

    override fun convert(holder: BaseViewHolder, item: MemberState) {
        when (item) {
            is MemberState.Member -> bindMemberItem(holder, item)
            is MemberState.AddMember -> bindAddItem(holder)
            is MemberState.EmptyMember -> bindMoreItem(holder)
        }
    }

    private fun bindMemberItem(holder: BaseViewHolder, member: MemberState.Member) {
        val avatar = holder.getView<ImageView>(R.id.member_avatar_image)
        ImageLoader2.loadHead(
            context = holder.itemView.context,
            imageView = avatar,
            imgUrl = member.groupMember.avatar,
        ) {
            enableAnimation = false
        }

        holder.getView<TextView>(R.id.member_name_text).text = member.groupMember.userName

        // The listener is looked up when the tap happens, so a listener set after binding still
        // fires.
        holder.itemView.setOnClickListener {
            memberClickListener?.invoke(member)
        }
    }

    private fun bindAddItem(holder: BaseViewHolder) {
        holder.itemView.setOnClickListener {
            addClickListener?.invoke()
        }
    }

    private fun bindMoreItem(holder: BaseViewHolder) {
        holder.itemView.setOnClickListener {
            moreClickListener?.invoke()
        }
    }

    fun setOnMemberListener(listener: ((MemberState.Member) -> Unit)?) {
        this.memberClickListener = listener
    }

    fun setOnAddListener(listener: (() -> Unit)?) {
        this.addClickListener = listener
    }

    fun setOnMoreListener(listener: (() -> Unit)?) {
        this.moreClickListener = listener
    }

    fun getOnMemberListener(): ((MemberState.Member) -> Unit)? {
        return memberClickListener
    }

    fun getOnAddListener(): (() -> Unit)? {
        return addClickListener
    }

    fun getOnMoreListener(): (() -> Unit)? {
        return moreClickListener
    }

    // With showMore, up to 8 members are followed by the add and more entries;
    // otherwise at most 9 members are followed by the add entry.
    fun updateMembers(members: List<MemberState.Member>, showMore: Boolean) {
        val items = mutableListOf<MemberState>()

        if (showMore) {
            // Two slots are kept for the add and more entries. For example, 20 members give 8
            // members + add + more = 10 items, while 3 members give 3 + 2 = 5 items.
            val previewCount = minOf(members.size, MAX_PREVIEW_COUNT - 2)
            items.addAll(members.take(previewCount))
            items.add(MemberState.AddMember)
            items.add(MemberState.EmptyMember)
        } else if (members.size <= MAX_PREVIEW_COUNT - 1) {
            items.addAll(members)
            items.add(MemberState.AddMember)
        } else {
            // Reached with 10 or more members. Taking 5 and then the next 4 keeps the first 9 in
            // order, so 15 members show members 1 through 9 plus add.
            val firstPart = members.take(5)
            val secondPart = members.drop(5).take(4)

            items.addAll(firstPart)
            items.addAll(secondPart)
            items.add(MemberState.AddMember)
        }

        // setList replaces the whole data set, so each call fully rebuilds the grid.
        setList(items)
    }
}
