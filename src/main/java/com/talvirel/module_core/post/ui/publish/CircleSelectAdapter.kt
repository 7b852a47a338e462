/*
 * Applies a circle picked in the circle pop-up to the activity's publish config, then redraws the
 * circle view.
 */
package com.talvirel.module_core.post.ui.publish

import com.talvirel.module_core.circle.widget.pop.CorePublishSelectedCirclePop2
import com.renvator.module_common.data.response.Circle

class CircleSelectAdapter(
    private val activity: PublishActivity
) : CorePublishSelectedCirclePop2.OnCircleSelectedListener {

    override fun onCircleSelected(circle: Circle) {
        activity.publishConfigDB?.circleInfo = circle
        // Circle id "-999999" sets source "0"; every other id sets "1".
        activity.publishConfigDB?.source = if (circle.circleId == "-999999") "0" else "1"
        activity.refreshCircleView()
    }
}
