/*
 * Shows a paged list of users who recently followed, one row per NewFollowItem. For each row,
 * convert fills the avatar, name, fixed description and time, then the follow button. The button's
 * label and style come from the user's relation string after FollowStatusFormatter converts it.
 * updateRelation writes a new relation straight into the matching items and redraws only those
 * rows, so a button can change without reloading the list.
 */
package com.renvator.module_mesg.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import android.graphics.Typeface
import android.widget.ImageView
import app.image.ImageLoader2.loadHead
import app.resources2.ResourceIds.ColorIds
import app.resources2.ResourceIds.LayoutIds
import app.resources2.ResourceIds.StringIds
import resources.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.renvator.module_mesg.model.response.follows.NewFollowItem
import com.renvator.module_mesg.util.FollowStatusFormatter
import follow.FollowStatus
import theme.ResourceIds.ColorTokens

class NewFollowsAdapter :
    BaseQuickAdapter<NewFollowItem, BaseViewHolder>(LayoutIds.itemNewFollow),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: NewFollowItem) {
        loadAvatar(holder, item)
        bindTexts(holder, item)
        bindRelationButton(holder, item)
    }

    fun loadAvatar(
        holder: BaseViewHolder,
        item: NewFollowItem,
    ) {
        loadHead(
            context,
            holder.getView<ImageView>(R.id.avatarImage),
            item.user?.avatar,
        ) {
            enableAnimation = false
        }
    }

    // Updates the relation of every item belonging to the given user and refreshes those rows.
    fun updateRelation(userId: String?, relation: String?) {
        // Without this guard a null id would equal the missing id of any item with no user or no
        // userId, and all of those rows would be rewritten.
        if (userId.isNullOrEmpty()) return
        // The scan does not stop at the first match, so duplicate entries for one user all change.
        data.forEachIndexed { index, item ->
            if (item.user?.userId == userId) {
                item.user?.relation = relation
                notifyItemChanged(index)
            }
        }
    }

    fun bindRelationButton(
        holder: BaseViewHolder,
        item: NewFollowItem,
    ) {
        val followBtn = holder.getView<ShapeTextView>(R.id.followButton)
        val followStatus = FollowStatusFormatter.formatFollowStatus(item.user?.relation)
        followBtn.text = FollowStatus.displayText(followStatus)
        val builder = followBtn.shapeDrawableBuilder
        // Only the not-followed and follow-back states get the primary look with bold text. Every
        // other state gets the secondary look.
        val primary = followStatus == FollowStatus.notFollow.value ||
            followStatus == FollowStatus.followBack.value
        // Both branches set background, text colour and typeface, because a recycled row would
        // otherwise keep the previous item's style.
        if (primary) {
            builder.setSolidColor(context.getColor(ColorIds.btn_primary_bg))
            followBtn.setTextColor(context.getColor(ColorTokens.btn_primary_text))
            followBtn.typeface = Typeface.DEFAULT_BOLD
        } else {
            builder.setSolidColor(context.getColor(ColorIds.btn_secondary_bg))
            followBtn.setTextColor(context.getColor(ColorIds.btn_secondary_text))
            followBtn.typeface = Typeface.DEFAULT
        }
        // Applies the solid colour chosen above to the button's background.
        builder.intoBackground()
    }

    fun bindTexts(
        holder: BaseViewHolder,
        item: NewFollowItem,
    ) {
        holder.setText(R.id.followNameText, item.user?.userName.orEmpty())
        holder.setText(R.id.followDescriptionText, context.getString(StringIds.new_follow_desc))
        // occurTime is shown as received, with no formatting.
        holder.setText(R.id.statusText, item.occurTime)
    }
}
