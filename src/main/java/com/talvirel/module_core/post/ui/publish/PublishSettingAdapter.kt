/*
 * Routes callbacks from the post settings pop-up into the activity's publish config, storing the
 * comment mode, publish time and creator flag. It also schedules a delayed refresh when the pop-up
 * closes after a mention was active.
 */
package com.talvirel.module_core.post.ui.publish

import enums.CommentConfigEnum
import enums.CorePublishConfigEnum

import com.talvirel.module_core.post.widget.pop.CorePostPublishSettingPop

class PublishSettingAdapter(
    private val activity: PublishActivity,
    private val mentionAction: PublishActivity.MentionAction
) : CorePostPublishSettingPop.SettingCallback {

    override fun onCommentModeChanged(coreCommentConfigEnum: CommentConfigEnum) {
        activity.getPublishConfig()?.commentConfig = coreCommentConfigEnum.value
    }

    /**
     * If getPublishConfig returns null, both writes are skipped, but the publish button is still
     * refreshed.
     */
    override fun onPublishTimeChanged(corePublishConfigEnum: CorePublishConfigEnum, publishTime: String?) {
        activity.getPublishConfig()?.publishConfig = corePublishConfigEnum.value
        activity.getPublishConfig()?.publishTime = publishTime
        activity.refreshPublishButton()
    }

    override fun onCreatorFlagChanged(creatorFlag: String) {
        activity.getPublishConfig()?.creatorFlag = creatorFlag
    }

    override fun onDismiss() {
        // The flag is cleared before posting, so only the first dismiss after a mention schedules
        // the 260 ms refresh.
        if (mentionAction.isMentionWasActive()) {
            mentionAction.setMentionWasActive(false)
            activity.postDelayedRefresh(260L)
        }
    }
}
