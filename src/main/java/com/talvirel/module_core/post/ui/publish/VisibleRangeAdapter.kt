/*
 * Handles the visibility option chosen in the visible range pop-up. The public, mutual friends and
 * self-only options are written straight into the pop-up's config, and the user list is cleared.
 * The two user-restricted options instead open the mention user list 260 ms later. They pass along
 * the earlier chosen users only when the activity's range matches the stored config.
 */
package com.talvirel.module_core.post.ui.publish

import app.constants.CorePublishVisibleConfigEnum

import com.talvirel.module_core.post.utils.CorePostActivityUtil
import com.talvirel.module_core.post.widget.pop.CorePostPublishVisibleRangeConfigPop
import com.renvator.module_common.data.response.OtherUserInfoResponse

class VisibleRangeAdapter(
    private val activity: PublishActivity,
    private val pop: CorePostPublishVisibleRangeConfigPop
) : CorePostPublishVisibleRangeConfigPop.CorePublishVisibleRangeListener {

    override fun onVisibleConfigSelected(corePublishVisibleConfigEnum: CorePublishVisibleConfigEnum) {
        // The selection is stored on the activity before any branch runs.
        activity.setVisibleRange(corePublishVisibleConfigEnum.value.toInt())

        val type = corePublishVisibleConfigEnum.value
        when {
            type == CorePublishVisibleConfigEnum.public_visible.value ||
            type == CorePublishVisibleConfigEnum.mutual_friends_visible.value ||
            type == CorePublishVisibleConfigEnum.oneself.value -> {
                pop.corePostPublishDB?.visibleConfig = corePublishVisibleConfigEnum.value
                // Clearing permissionUserIds stops a restricted-user list from carrying over into
                // an open option.
                pop.corePostPublishDB?.permissionUserIds = null
                activity.refreshVisibleView()
            }
            type == CorePublishVisibleConfigEnum.not_anyone_to_see.value -> {
                val permissionUsers = if (activity.getVisibleRange().toString() == pop.corePostPublishDB?.visibleConfig)
                    pop.corePostPublishDB?.permissionUserIds else null
                // The user list is opened on the activity's handler after 260 ms, and the config
                // is not changed in this branch.
                activity.getHandler().postDelayed({ refreshPermissionUsers(permissionUsers) }, 260L)
            }
            type == CorePublishVisibleConfigEnum.for_whom_only.value -> {
                val forWhomUsers = if (activity.getVisibleRange().toString() == pop.corePostPublishDB?.visibleConfig)
                    pop.corePostPublishDB?.permissionUserIds else null
                activity.getHandler().postDelayed({ refreshForWhomUsers(forWhomUsers) }, 260L)
            }
        }
    }

    private fun refreshPermissionUsers(permissionUsers: List<OtherUserInfoResponse>?) {
        // Both restricted options open the same list with the same 20000 value; only the
        // preselected users differ.
        CorePostActivityUtil.openMentionUserList(
            activity,
            activity.getResultLauncher(),
            20000,
            permissionUsers
        )
    }

    private fun refreshForWhomUsers(forWhomUsers: List<OtherUserInfoResponse>?) {
        CorePostActivityUtil.openMentionUserList(
            activity,
            activity.getResultLauncher(),
            20000,
            forWhomUsers
        )
    }
}
