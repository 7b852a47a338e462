/*
 * Applies the visibility choice from the range pop: the activity's range is set first, then the
 * enum value picks a path. Public, mutual friends and oneself are saved straight to the pop's
 * config, with the permitted users cleared. The two user-restricted choices leave the config
 * unchanged here. About 260 ms later, on the main handler, they open the mention user list through
 * the activity's launcher, preselecting earlier users only when those were saved for the same
 * choice.
 */
package com.talvirel.module_core.post.ui.publish

import app.constants.CorePublishVisibleConfigEnum
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import com.talvirel.module_core.post.widget.pop.CorePostPublishVisibleRangeConfigPop
import com.renvator.module_common.data.response.OtherUserInfoResponse

/**
 * CorePostPublishVisibleRangeCallback
 * @Description:发布可见范围回调
 */
class CorePostPublishVisibleRangeCallback(
    private val activity: PublishActivity,
    private val visibleRangePop: CorePostPublishVisibleRangeConfigPop
) : CorePostPublishVisibleRangeConfigPop.VisibleRangeActionCallBack {

    /**
     * @param event
     * @Description:可见范围配置改变回调
     */
    override fun onVisibleConfigSelected(event: CorePublishVisibleConfigEnum) {
        // Runs for every choice, including values matched by no branch below, which then change
        // nothing else; toInt throws if the value is not numeric.
        activity.setVisibleRange(event.value.toInt())
        when (event.value) {
            CorePublishVisibleConfigEnum.public_visible.value,
            CorePublishVisibleConfigEnum.mutual_friends_visible.value,
            CorePublishVisibleConfigEnum.oneself.value -> {
                visibleRangePop.corePostPublishDB?.visibleConfig = event.value
                visibleRangePop.corePostPublishDB?.permissionUserIds = null
                activity.refreshVisibleView()
            }

            CorePublishVisibleConfigEnum.not_anyone_to_see.value -> {
                // Because the range was just set to the chosen value, stored users are reused only
                // when the saved config equals that value as text, e.g. a saved "5" with 5 chosen;
                // otherwise nothing is preselected.
                val selectedIds = if (activity.getVisibleRange().toString() == visibleRangePop.corePostPublishDB?.visibleConfig) {
                    visibleRangePop.corePostPublishDB?.permissionUserIds
                } else {
                    null
                }
                activity.mainHandler.postDelayed({
                    sharePermissionUsers(activity, selectedIds)
                }, 260)
            }

            CorePublishVisibleConfigEnum.for_whom_only.value -> {
                val selectedIds = if (activity.getVisibleRange().toString() == visibleRangePop.corePostPublishDB?.visibleConfig) {
                    visibleRangePop.corePostPublishDB?.permissionUserIds
                } else {
                    null
                }
                activity.mainHandler.postDelayed({
                    sharePermissionUsersForWhom(activity, selectedIds)
                }, 260)
            }
        }
    }

    companion object {
        /**
         * Both helpers pass 20000 and the preselected list, which may be null.
         */
        private fun sharePermissionUsers(
            activity: PublishActivity,
            selectedIds: List<OtherUserInfoResponse>?
        ) {
            CorePostActivityUtil.openMentionUserList(
                activity,
                activity.mentionLauncher,
                20000,
                selectedIds
            )
        }

        private fun sharePermissionUsersForWhom(
            activity: PublishActivity,
            selectedIds: List<OtherUserInfoResponse>?
        ) {
            CorePostActivityUtil.openMentionUserList(
                activity,
                activity.mentionLauncher,
                20000,
                selectedIds
            )
        }
    }
}
