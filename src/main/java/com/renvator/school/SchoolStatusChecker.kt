package com.renvator.school

import tracking.EventModule
import publish.PublishStatus

object SchoolStatusChecker {
    /**
     * Lists five states; any other PublishStatus makes shouldRefreshWikiDetail return false.
     */
    val statuses: Set<PublishStatus> = setOf(
        PublishStatus.Idle,
        PublishStatus.Compress,
        PublishStatus.Progress,
        PublishStatus.Success,
        PublishStatus.Error,
    )

    /**
     * True only when module matches the school wiki detail module, a wiki id exists and status is
     * one of statuses.
     */
    fun shouldRefreshWikiDetail(
        status: PublishStatus,
        module: String?,
        hasWikiId: Boolean,
    ): Boolean {
        return module == EventModule.SchoolWikiDetail.value && hasWikiId && status in statuses
    }

    // Finished processing, whether it succeeded or failed.
    fun isTerminal(status: PublishStatus): Boolean {
        return status == PublishStatus.Success || status == PublishStatus.Error
    }
}
