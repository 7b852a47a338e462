/*
 * Binds paged circle rows with the name, fan count, mate count and avatar, and opens the circle
 * screen on tap. Items are compared with CircleComparator. When an onActionClick callback is
 * supplied, each row also shows an action tag whose label depends on isMine and type. Tapping the
 * tag passes the circle, the flags and this adapter to the callback, then records the row in
 * clickedPosition. That disables the row's tag until clearClickedPosition resets it.
 */
package com.renvator.module_circle.adapter

import com.renvator.library_basics.ext.clickLock
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.getColor
import com.renvator.library_basics.ext.setClickListener
import com.renvator.library_basics.ext.setFormattedTextOrHide
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setTextFromResource
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_circle.R
import com.renvator.module_circle.databinding.ModuleCircleItemUserCircleBinding
import com.renvator.module_circle.ui.CircleActivity
import com.renvator.module_circle.util.CircleComparator
import com.renvator.module_circle_data.vm.UserCircleViewModel
import com.renvator.module_common.adapter.BasePagingBindingAdapter
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.manager.UserManager
import theme.ResourceIds
import app.view.ext.setCircleImage

class UserCircleAdapter(
    val isMine: Boolean = false,
    val type: UserCircleViewModel.CircleType,
    val onActionClick: ((Circle, Boolean, UserCircleViewModel.CircleType, UserCircleAdapter) -> Unit)? = null
) : BasePagingBindingAdapter<ModuleCircleItemUserCircleBinding, Circle>(CircleComparator()) {

    /**
     * -1 means no tag is disabled. Only one row can be marked at a time.
     */
    var clickedPosition = -1

    override fun ModuleCircleItemUserCircleBinding.bindItem(item: Circle, position: Int) {
        nickname.text = item.circleName
        title.setFormattedTextOrHide(R.string.fans_count, item.fansCount)
        name.setFormattedTextOrHide(R.string.circle_mate_count, item.circleMateCount)
        avatar.setCircleImage(item, dipToPxInt(48), dipToPxInt(48))
        root.setClickListener { CircleActivity.start(root.context, item.circleId) }
        if (onActionClick != null) {
            // The tag is hidden for the circle that matches UserManager.getCircleId(), though its
            // listener is still bound below.
            if (UserManager.getCircleId() == item.circleId) {
                tag.setGone()
            } else {
                tag.setVisible()
            }
            // The position is recorded after the callback returns. Nothing is notified here, so
            // isEnabled below is recomputed only when the row is bound again.
            tag.clickLock {
                onActionClick.invoke(item, isMine, type, this@UserCircleAdapter)
                clickedPosition = position
            }
            tag.isEnabled = clickedPosition != position
            tag.setTextFromResource(
                if (isMine) {
                    R.string.action_mine
                } else {
                    // A when used as an expression must be exhaustive, so any new CircleType value
                    // needs a label here.
                    when (type) {
                        UserCircleViewModel.CircleType.JoinType -> R.string.action_join
                        UserCircleViewModel.CircleType.QuitType -> R.string.action_quit
                    }
                },
            )
            // Only the isMine case sets the tag's fill and text colour in this method.
            if (isMine) {
                tag.shapeDrawableBuilder.setSolidColor(getColor(ResourceIds.ColorTokens.buttonFill)).intoBackground()
                tag.setTextColor(getColor(ResourceIds.ColorTokens.textSelected))
            }
        }
    }

    fun clearClickedPosition() {
        val lastClickedPosition = clickedPosition
        // Reset before notifying, so the rebound row reads -1 and enables its tag again.
        clickedPosition = -1
        notifyItemChanged(lastClickedPosition)
    }

}
