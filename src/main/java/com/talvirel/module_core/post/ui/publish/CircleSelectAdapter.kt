package com.talvirel.module_core.post.ui.publish

import com.talvirel.module_core.circle.widget.pop.CorePublishSelectedCirclePop2
import com.renvator.module_common.data.response.Circle

class CircleSelectAdapter(
    private val activity: PublishActivity
) : CorePublishSelectedCirclePop2.CorePublishSelectedCircleListener2 {

    override fun onCircleSelected(coreCircleInfo: Circle) {
        activity.getPublishConfig()?.circleInfo = coreCircleInfo
        // Source is "0" only for the circle id "-999999"; every other circle gives "1".
        activity.getPublishConfig()?.source = if (coreCircleInfo.circleId == "-999999") "0" else "1"
        activity.updateTargetCircleText()
    }
}
