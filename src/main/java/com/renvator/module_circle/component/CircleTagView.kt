/*
 * Builds a row of ranking and school-type labels for a circle and shows them through one Compose
 * TagRow. The layout stays empty when no label passes the check.
 */
package com.renvator.module_circle.component

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvator.module_circle.R
import com.renvator.module_common.data.response.Circle
import app.view.ext.getStringRes
import app.view.ext.isMeaningfulId

class CircleTagView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val tags = ArrayList<String>()

    /**
     * A resId of -1 means the tag is shown as is; any other id is a format string filled with the
     * tag.
     */
    fun addTag(tag: String?, @StringRes resId: Int = -1) {
        if (!tag.isMeaningfulId()) return
        val text = if (resId != -1) getStringRes(resId, tag!!) else tag!!
        tags.add(text)
    }

    fun setData(circle: Circle) {
        // Clearing both the child views and the tags lets setData be called again without stacking
        // rows.
        removeAllViews()
        tags.clear()
        addTag(circle.usRanking, R.string.us_ranking_format)
        addTag(circle.qsRanking, R.string.qs_ranking_format)
        addTag(circle.huRunRank, R.string.hurun_rank_format)
        addTag(circle.forbesRank, R.string.forbes_rank_format)
        addTag(circle.schoolNatureDesc)
        if (tags.isEmpty()) return
        val composeView = ComposeView(context).apply { setContent { TagRow(tags) } }
        addView(composeView)
    }
}
