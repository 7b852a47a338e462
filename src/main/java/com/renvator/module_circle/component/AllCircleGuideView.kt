/*
 * Shows a two-step guide overlay that highlights one circle entry and then removes itself from the
 * popup window. The layout is inflated the first time binding is read, and init does that through
 * bindListeners. clickStep holds the page state. The left button leaves the intro content for step
 * 1, the right button moves to step 2 and then dismisses, and refreshGuide draws whichever step
 * clickStep holds.
 */
package com.renvator.module_circle.component

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.setClickListener
import com.renvator.library_basics.ext.setFormattedTextOrHide
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setTextFromResource
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_circle.R
import com.renvator.module_circle.databinding.ModuleCircleLayoutAllGuideBinding
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.util.PopupWindowUtil
import common.R as CommonR
import app.view.ext.setCircleImage

class AllCircleGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        const val TAG: String = "AllCircleGuideView"
    }

    private val binding by lazy { inflateBinding() }

    /**
     * 0 before the tips start; refreshGuide shows step-one resources only when this is 1 and
     * step-two resources for every other value.
     */
    var clickStep = 0

    init {
        bindListeners()
    }

    private fun bindListeners() = binding.run {
        guideRightButton.setClickListener { onNextClick() }
        guideLeftButton.setClickListener { onFirstNextClick() }
    }

    // Advances to the next guide step, or removes the guide after the last one
    private fun onNextClick() {
        // From step 1 this moves to 2 and the button switches to the finish label; a press at 2 or
        // above removes the view instead.
        if (clickStep < 2) {
            clickStep++
            this.refreshGuide()
        } else {
            PopupWindowUtil.removeWindowView(this)
        }
    }

    /**
     * Hides the intro block and shows the tip layout; from 0, clickStep becomes 1, so step one is
     * drawn.
     */
    private fun onFirstNextClick() = binding.run {
        guideContentLayout.setGone()
        guideTipLayout.setVisible()
        clickStep++
        this@AllCircleGuideView.refreshGuide()
    }

    private fun inflateBinding() = ModuleCircleLayoutAllGuideBinding.inflate(LayoutInflater.from(context), this, true)

    fun refreshGuide() = binding.run {
        guideText.setTextFromResource(if (clickStep == 1) R.string.guide_title_step_one else R.string.guide_title_step_two)
        guideImage.setImageResource(if (clickStep == 1) R.drawable.guide_image_step_one else R.drawable.guide_image_step_two)
        guideRightButton.setTextFromResource(if (clickStep == 1) CommonR.string.next_step else R.string.guide_finish)
    }

    fun bindCircle(rect: Rect, circle: Circle) = binding.run {
        guideCircleItem.run {
            tertiaryText.text = circle.circleName
            primaryText.setFormattedTextOrHide(R.string.count_format, circle.fansCount)
            secondaryText.setFormattedTextOrHide(R.string.count_format, circle.circleMateCount)
            avatarImage.setCircleImage(circle, dipToPxInt(48), dipToPxInt(48))
            quaternaryText.setGone()
            imageIcon.setGone()
            // The avatar's left margin is set to zero on its existing params, then the params are
            // reassigned so the change is laid out.
            val params = avatarImage.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = 0
            avatarImage.layoutParams = params
        }
        // Pads the tip below the highlighted item. For example, rect (100, 300) with an item
        // height of 150 gives padding left 120 and top 300 + 300 + 60 = 660. Before layout the
        // item height is 0, so top would be 360.
        guideTipLayout.setPadding(rect.left + 20,
            rect.top + guideCircleItem.root.height * 2 + 60, dipToPxInt(13), 0)
    }

    fun setSearchPosition(topMargin: Int) = binding.run {
        val params = guideContentLayout.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = topMargin
        guideContentLayout.layoutParams = params
    }
    
}
