/*
 * Stores the circle picked in the selection pop on the activity's publish config and redraws the
 * circle view.
 */
package com.talvirel.module_core.post.ui.publish

import com.talvirel.module_core.circle.widget.pop.CorePublishSelectedCirclePop2
import com.renvator.module_common.data.response.Circle

/**
 * CorePostPublishCircleCallback
 * @Description:发布圈子回调
 */
class CorePostPublishCircleCallback(private val activity: PublishActivity) :
    CorePublishSelectedCirclePop2.OnCircleSelectedListener {

    /**
     * @param circle
     * @Description:圈子改变回调
     */
    override fun onCircleSelected(circle: Circle) {
        activity.publishConfigDB?.circleInfo = circle
        // The id "-999999" sets source "0" and any other id sets "1"; with a null config both
        // writes are skipped but the view still refreshes.
        activity.publishConfigDB?.source = if (circle.circleId == "-999999") "0" else "1"
        activity.refreshCircleView()
    }
}
