/*
 * Binds one circle row in a paged list: name, avatar, fan and member counts, an optional rank
 * badge and an optional posts count, plus a click that opens the circle. The constructor flags are
 * fixed per adapter, so `categoryCode` decides which ranking field is shown and `showPosts`
 * decides whether the posts line replaces the content group. Each bind sets or resets the rank
 * views, so a recycled row does not keep the previous item's badge styling.
 */
package com.renvator.module_circle.adapter

import android.content.Context
import android.graphics.Typeface
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.view.ext.setCircleImage
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.setClickListener
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setTextFromResource
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_circle.R
import com.renvator.module_circle.databinding.ModuleCircleItemAllCircleBinding
import com.renvator.module_circle.ui.CircleActivity
import com.renvator.module_circle.util.CircleComparator
import com.renvator.module_common.adapter.BasePagingBindingAdapter
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.util.LogUtils

class AllCirclePagingAdapter(
    val categoryCode: String,
    val showPosts: Boolean
) : BasePagingBindingAdapter<ModuleCircleItemAllCircleBinding, Circle>(CircleComparator()) {

    override fun ModuleCircleItemAllCircleBinding.bindItem(item: Circle, position: Int) {
        val context = avatarImage.context
        // When `circleName` is null or blank, `englishName` is shown instead.
        tertiaryText.setText((item.circleName ?: "").ifBlank { item.englishName })
        avatarImage.setCircleImage(item, dipToPxInt(48), dipToPxInt(48))
        primaryText.setText(context.getString(R.string.fans_count, item.fansCount))
        secondaryText.setText(
            context.getString(
                R.string.circle_mate_count,
                item.circleMateCount
            )
        )

        root.setClickListener {
            onCircleClick(item, context, it)
        }

        // Only category codes "6" and "7" carry a ranking field; any other code leaves the rank
        // empty, so the badge is hidden.
        val ranking = when (categoryCode) {
            "6" -> item.qsRanking
            "7" -> item.usRanking
            else -> null
        }

        quaternaryText.apply {
            val rank = ranking ?: ""

            // With no rank, the badge and icon are hidden and the avatar gets a 12dp start margin
            // to fill the gap.
            if (rank.isBlank()) {
                quaternaryText.setGone()
                imageIcon.setGone()
                avatarImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginStart = dipToPxInt(12)
                }
                return@apply
            }

            var text = ranking
            // A range such as "10-20" is split on the dash and shown stacked as "10", "~" and "20"
            // on three lines.
            if (rank.length > 2 && rank.contains("-")) {
                val split = text?.split("-")?.joinToString("\n~\n") ?: ""
                text = split
            }
            quaternaryText.setVisible()
            quaternaryText.text = text

            // Only ranks "1", "2" and "3" get bold italic text and the icon; any other rank resets
            // to the default typeface with no icon.
            if (listOf("1", "2", "3").contains(rank)) {
                setTypeface(null, Typeface.BOLD_ITALIC)
                imageIcon.setVisible()
            } else {
                typeface = Typeface.DEFAULT
                imageIcon.setGone()
            }
        }

        // When false, nothing here touches `quinaryText` or `contentGroup`. A null or blank posts
        // count is shown as "0".
        if (showPosts) {
            quinaryText.setVisible()
            contentGroup.setGone()
            quinaryText.setTextFromResource(
                R.string.posts_count,
                item.postsCount?.ifBlank { "0" } ?: "0"
            )
        }
    }

    companion object {
        private fun onCircleClick(
            circle: Circle,
            context: Context,
            it: ConstraintLayout
        ) {
            // Only an explicit `false` blocks opening the circle; a null `enabled` still goes
            // through to `CircleActivity.start`.
            if (circle.enabled == false) {
                LogUtils.logString("圈子暂未开通哦")
                return
            }
            CircleActivity.start(
                context,
                circle.circleId
            )
        }
    }
}
