package com.renvator.school

import tracking.EventModule
import process.ProcessStatus

object SchoolStatusChecker {
    /**
     * Lists five states; any other ProcessStatus makes shouldRefreshWikiDetail return false.
     */
    val statuses: Set<ProcessStatus> = setOf(
        ProcessStatus.Idle,
        ProcessStatus.Compress,
        ProcessStatus.Progress,
        ProcessStatus.Success,
        ProcessStatus.Error,
    )

    /**
     * True only when module matches the school wiki detail module, a wiki id exists and status is
     * one of statuses.
     */
    fun shouldRefreshWikiDetail(
        status: ProcessStatus,
        module: String?,
        hasWikiId: Boolean,
    ): Boolean {
        return module == EventModule.SchoolWikiDetail.value && hasWikiId && status in statuses
    }

    // Finished processing, whether it succeeded or failed.
    fun isTerminal(status: ProcessStatus): Boolean {
        return status == ProcessStatus.Success || status == ProcessStatus.Error
    }
}
