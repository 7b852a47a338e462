/*
 * Copies choices from the publish settings pop into the activity's publish config, and each write
 * is skipped when that config is null. Only a publish time change refreshes the publish button,
 * and dismissal acts only while the mention action is open.
 */
package com.talvirel.module_core.post.ui.publish

import enums.CommentConfigEnum
import enums.CorePublishConfigEnum
import com.talvirel.module_core.post.widget.pop.CorePostPublishSettingPop

/**
 * CorePostPublishSettingCallback
 * @Description:发布设置回调
 */
class CorePostPublishSettingCallback(
    private val activity: PublishActivity,
    private val mentionAction: PublishActivity.MentionAction
) : CorePostPublishSettingPop.PublishSettingCallBack {

    /**
     * @param coreCommentConfigEnum
     * @Description:评论模式改变回调
     */
    override fun onCommentModeChanged(coreCommentConfigEnum: CommentConfigEnum) {
        activity.publishConfigDB?.commentConfig = coreCommentConfigEnum.value
    }

    /**
     * @param corePublishConfigEnum
     * @param selectedTime
     * @Description:发布时间改变回调
     */
    override fun onPublishTimeChanged(
        corePublishConfigEnum: CorePublishConfigEnum,
        selectedTime: String?
    ) {
        activity.publishConfigDB?.publishConfig = corePublishConfigEnum.value
        // selectedTime may be null and is stored as is, replacing any earlier time.
        activity.publishConfigDB?.publishTime = selectedTime
        activity.refreshPublishButton()
    }

    /**
     * @param creatorFlag
     * @Description:创作者标识改变回调
     */
    override fun onCreatorFlagChanged(creatorFlag: String) {
        activity.publishConfigDB?.creatorFlag = creatorFlag
    }

    /**
     * @Description:设置弹窗消失回调
     */
    override fun onDismiss() {
        // When the action is open, its flag is cleared before scroll and focus are scheduled 260
        // ms later; otherwise dismissal does nothing.
        if (mentionAction.isOpen()) {
            mentionAction.setOpenFlag(false)
            activity.postDelayedScrollFocus(260L)
        }
    }
}
