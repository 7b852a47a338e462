/*
 * Shows a tappable tip for a post's related wish activity, styled differently for video and
 * non-video posts. Init inflates the layout, finds the container, three texts and two arrows, and
 * wires the container tap to open "/willModule/home" after a standard user-status permission
 * check. bindResponse hides the whole view unless the related activity's bizType equals
 * BizType.WISH's code. Otherwise it restyles the container's padding, colors, stroke, radius and
 * arrow, then applies the shape background.
 */
package com.talvirel.module_core.post.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.hjq.shape.layout.ShapeLinearLayout
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.renvator.library_basics.ext.getColor
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.router.AppUri
import com.renvator.module_common.services.WillServiceProxy
import app.util.DensityUtils
import com.renvator.module_common.widget.textview.FontWeightTextView
import constants.BizType
import app.resources4.R
import theme.ResourceIds
import app.view.ext.setImageTintColor

class CoreWillActivityTipComponent @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

	/**
	 * Assigned in init straight after inflation, so reading these earlier throws.
	 */
	lateinit var llActivityTipView: ShapeLinearLayout
	lateinit var tvTipView1: FontWeightTextView
	lateinit var tvTipView2: FontWeightTextView
	lateinit var tvTipView3: FontWeightTextView
	lateinit var imgArrow: AppCompatImageView
	lateinit var imgArrow2: AppCompatImageView

	init {
		LayoutInflater.from(context).inflate(R.layout.core_will_activity_tip_component, this, true)
		llActivityTipView = findViewById(R.id.ll_activity_tip_view)
		tvTipView1 = findViewById(R.id.tv_tip_view_1)
		tvTipView2 = findViewById(R.id.tv_tip_view_2)
		tvTipView3 = findViewById(R.id.tv_tip_view_3)
		imgArrow = findViewById(R.id.img_arrow)
		imgArrow2 = findViewById(R.id.img_arrow_2)
		llActivityTipView.setOnClickListener {
			// The route handler runs only inside the permission block, so a tap that fails the
			// STANDARD check opens nothing.
			context.withUserStatusPermission(PermissionLevel.STANDARD) {
				WillServiceProxy.registerRouteHandler(
					context = context,
					uri = AppUri.fromPath(
						"/willModule/home"
					)
				)
			}
		}
	}

	fun bindResponse(response: CorePostItemResponse?) {
		// A null response or a missing activity relation hides the component and returns before
		// any styling.
		if (response == null || response.activityRelationPost == null) {
			setGone()
			return
		}
		// Only the wish activity type shows the tip; any other bizType falls to the else branch
		// and hides the view.
		if (response.activityRelationPost?.bizType == BizType.WISH.code()) {
			setVisible()
			val shapeBuilder = llActivityTipView.shapeDrawableBuilder
			// Video posts use imgArrow, 12dp horizontal and 10dp vertical padding, and a
			// translucent white fill with a 1dp stroke and 10dp corners.
			if (response.isPostVideo()) {
				imgArrow2.setGone()
				imgArrow.setVisible()
				val shapeDrawableBuilder = llActivityTipView.shapeDrawableBuilder
				val horizontal = DensityUtils.dpToPx(context, 12f)
				val vertical = DensityUtils.dpToPx(context, 10f)
				llActivityTipView.setPadding(horizontal, vertical, horizontal, vertical)
				tvTipView1.setTextColor(getColor(ResourceIds.ColorTokens.NEUTRAL_00))
				tvTipView2.setTextColor(getColor(ResourceIds.ColorTokens.NEUTRAL_00))
				tvTipView3.setTextColor(getColor(ResourceIds.ColorTokens.NEUTRAL_00))
				imgArrow.setImageTintColor(getColor(ResourceIds.ColorTokens.NEUTRAL_100))
				tvTipView2.setFontWeight(400, true)
				shapeDrawableBuilder.setSolidColor(getColor(ResourceIds.ColorTokens.WHITE_58))
				shapeDrawableBuilder.setStrokeWidth(DensityUtils.dpToPx(context, 1f))
				shapeDrawableBuilder.setStrokeColor(getColor(ResourceIds.ColorTokens.NEUTAL_38))
				shapeDrawableBuilder.setRadius(DensityUtils.dpToPx(context, 10f))
				shapeDrawableBuilder.intoBackground()
			} else {
				// Non-video posts use imgArrow2 with 10dp left and top padding, no right padding
				// and 8dp bottom, on a primary-tinted fill.
				imgArrow2.setVisible()
				imgArrow.setGone()
				val left = DensityUtils.dpToPx(10f)
				DensityUtils.dpToPx(10f)
				val top = DensityUtils.dpToPx(10f)
				val bottom = DensityUtils.dpToPx(8f)
				llActivityTipView.setPadding(left, top, 0, bottom)
				shapeBuilder.setSolidColor(getColor(ResourceIds.ColorTokens.PRIMARY_14))
				shapeBuilder.setRadius(DensityUtils.dpToPx(10f))
				// A zero stroke width means no stroke is drawn on this branch.
				shapeBuilder.setStrokeWidth(0)
				tvTipView1.setTextColor(getColor(ResourceIds.ColorTokens.NEUTRAL_00))
				tvTipView2.setTextColor(getColor(ResourceIds.ColorTokens.NEUTRAL_00))
				tvTipView2.setFontWeight(500, true)
				tvTipView3.setTextColor(getColor(ResourceIds.ColorTokens.NEUTRAL_00))
				imgArrow2.setImageTintColor(getColor(ResourceIds.ColorTokens.NEUTRAL_88))
			}
			// A fixed label replaces tvTipView2's text after either branch.
			tvTipView2.text = "许愿灯海"
			// Applies the builder's current settings as the container's background drawable.
			shapeBuilder.intoBackground()
		} else {
			// Any non-wish activity hides the component.
			setGone()
		}
	}
}
