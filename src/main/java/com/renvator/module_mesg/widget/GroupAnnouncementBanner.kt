/*
 * Banner that shows a group's announcement with a close icon and a tappable area that opens a
 * read-only detail screen. bind must be called first: it keeps the activity and conversation and
 * attaches the click listeners. update swaps in new conversation and group data and shows the
 * banner only for a group conversation that the user has not closed and whose group has a
 * non-empty notification. dismiss records the closed state on the conversation and through
 * ConversationRepository, then hides the view. Visibility changes only in showAnnouncement
 * (VISIBLE) and dismiss (GONE), so update never hides a banner that is already showing.
 */
package com.renvator.module_mesg.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.model.ConversationType
import res.MessageResources
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.talvirel.module_im.ConversationRepository
import com.talvirel.module_im.model.ConversationInfo
import com.talvirel.module_im.setHasCloseGroupNotification
import core.AppContextProvider
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_mesg.ui.setting.groupchat.GroupAnnouncementActivity

class GroupAnnouncementBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var announcementText: TextView? = null
    private var expandIcon: ImageView? = null

    private var activity: Activity? = null
    private var conversation: ConversationInfo? = null
    private var groupInfo: GroupChatInfo? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(
            MessageResources.layout.group_announcement_banner,
            this,
            true
        )

        announcementText = findViewById(MessageResources.id.tv_announcement)
        // The iv_close view is kept under this name, and tapping it dismisses the banner.
        expandIcon = findViewById(MessageResources.id.iv_close)
    }

    fun bind(
        activity: Activity,
        conversation: ConversationInfo?,
        groupInfo: GroupChatInfo?
    ) {
        this.activity = activity
        this.conversation = conversation
        this.groupInfo = groupInfo

        // Listeners are attached only here, so taps do nothing until bind has run.
        bindClickListeners()
    }

    fun update(
        conversation: ConversationInfo?,
        groupInfo: GroupChatInfo?
    ) {
        this.conversation = conversation
        this.groupInfo = groupInfo
        showNotificationIfNeeded()
    }

    fun showNotificationIfNeeded() {
        val conv = conversation ?: return
        if (conv.type != ConversationType.GROUP) return
        // Once closed, the banner stays hidden for this conversation on every later update.
        if (conv.hasCloseGroupNotification()) return

        val notification = groupInfo?.notification
        if (!notification.isNullOrEmpty()) {
            showAnnouncement(notification)
        }
    }

    fun displayAnnouncement(announcement: String) {
        showAnnouncement(announcement)
    }

    fun showAnnouncement(announcement: String) {
        setAnnouncement(announcement)
        visibility = VISIBLE
    }

    fun dismiss() {
        // The flag is set on the conversation object and, when the id is non-empty, also stored in
        // the repository; the view is hidden either way.
        conversation?.setHasCloseGroupNotification(true)
        conversation?.conversationId?.takeIf { it.isNotEmpty() }?.let {
            ConversationRepository.setGroupNotificationClosed(it, true)
        }
        visibility = GONE
    }

    private fun bindClickListeners() {
        expandIcon?.setOnClickListener { v ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        findViewById<LinearLayout>(MessageResources.id.ll_announcement)?.setOnClickListener { v ->
            openDetail()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    fun setAnnouncement(announcement: String) {
        // The text shown is the localized prefix string followed directly by the announcement.
        announcementText?.text = "${AppContextProvider.getResString(MessageResources.string.group_announcement_prefix)}$announcement"
    }

    private fun openDetail() {
        // Any of a missing groupId, group info or activity turns the tap into a no-op, as does an
        // empty groupId.
        val groupId = conversation?.groupId ?: return
        val currentGroupInfo = groupInfo ?: return
        val currentActivity = activity ?: return

        if (groupId.isNotEmpty()) {
            GroupAnnouncementActivity.startReadOnly(currentActivity, currentGroupInfo)
        }
    }
}
