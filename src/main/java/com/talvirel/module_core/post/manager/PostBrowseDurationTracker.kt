/*
 * Measures how long one post stays visible and reports the time. bindItem opens a session. Going
 * to the stop state or opening the side panel ends the session and reports it. Going to the start
 * state or closing the side panel opens a new one for the same item. Sessions are capped at ten
 * minutes and sent through the view model only when a user is logged in. On destroy the lifecycle
 * observer is removed and the item is cleared.
 */
package com.talvirel.module_core.post.manager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.util.Logger
import com.talvirel.module_core.post.data.response.ItemBrowseDurationResp
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.renvator.module_common.manager.UserManager
import kotlinx.coroutines.launch

/**
 * 帖子浏览时长采集管理类
 */
class PostBrowseDurationTracker(
    private val lifecycleOwner: LifecycleOwner,
    private val postViewModel: CorePostViewModel,
    private val tag: String = "postTracker"
) {

    companion object {
        /**
         * 10 * 60 * 1000 = 600,000 ms, the most one report can carry.
         */
        const val MAX_DURATION_MS = 10 * 60 * 1000L
    }

    /**
     * While isTracking is true, startTimeMs holds that session's start; resetTrackingState puts
     * both back to 0 and false together.
     */
    private var itemId: String? = null
    private var startTimeMs: Long = 0L
    private var isTracking: Boolean = false

    /**
     * Only start, stop and destroy change tracking; the other callbacks just call super.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            restartIfPossible("page_start")
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            reportIfNeeded("page_stop")
        }

        override fun onDestroy(owner: LifecycleOwner) {
            release()
        }

    }

    init {
        // An observer added to an owner that is already started gets onStart at once, but itemId
        // is still null then, so restartIfPossible returns early.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }


    fun bindItem(newItemId: String?) {
        // A null or blank id is ignored and any running session continues.
        val normalizedItemId = newItemId?.takeIf { it.isNotBlank() }
        if (normalizedItemId == null) {
            return
        }

        // Binding the same item again while tracking keeps the original start time.
        if (this.itemId == normalizedItemId && isTracking) {
            Logger.debugTagged(tag, "start skipped, already tracking itemId=$normalizedItemId")
            return
        }

        if (this.itemId != normalizedItemId) {
            Logger.debugTagged(tag, "switch item, oldItemId=${this.itemId} newItemId=$normalizedItemId")
            // Switching items drops the old session without reporting it, so its time is lost.
            resetTrackingState()
        }

        this.itemId = normalizedItemId
        // Also reached for the same item when it is not tracking, starting a fresh session.
        startTracking("bind_data")
    }

    fun handleSideOpen() {
        Logger.debugTagged(tag, "onSideOpen")
        reportIfNeeded("side_open")
    }

    fun handleSideClose() {
        val normalizedItemId = itemId?.takeIf { it.isNotBlank() } ?: return
        Logger.debugTagged(tag, "onSideClose itemId=$normalizedItemId")

        // Resumes only when no session is running, so a close without a matching open does not
        // reset the start time.
        if (isTracking) {
            Logger.debugTagged(tag, "onSideClose skipped, already tracking itemId=$normalizedItemId")
            return
        }

        startTracking("side_close")
    }

    private fun restartIfPossible(trigger: String) {
        val normalizedItemId = itemId?.takeIf { it.isNotBlank() } ?: return

        if (isTracking) {
            Logger.debugTagged(tag, "restart skipped, trigger=$trigger itemId=$normalizedItemId")
            return
        }

        startTracking(trigger)
        Logger.debugTagged(tag, "restartIfPossible trigger=$trigger itemId=$normalizedItemId")
    }

    fun reportIfNeeded(trigger: String) {
        val normalizedItemId = itemId?.takeIf { it.isNotBlank() } ?: return

        // A report needs a running session with a real start time; otherwise it is skipped.
        if (!isTracking || startTimeMs <= 0L) {
            Logger.debugTagged(
                tag,
                "report skipped, trigger=$trigger itemId=$normalizedItemId isTracking=$isTracking startTime=$startTimeMs"
            )
            return
        }

        val endTimeMs = System.currentTimeMillis()
        // For example, 15 minutes on screen gives 900,000, cut to 600,000; a clock set back gives
        // a negative value, raised to 0.
        val durationMs = (System.currentTimeMillis() - startTimeMs).coerceIn(0L, MAX_DURATION_MS)

        Logger.debugTagged(tag, "========== browse session end ==========")
        Logger.debugTagged(tag, "report trigger=$trigger")
        Logger.debugTagged(tag, "itemId=$normalizedItemId")
        Logger.debugTagged(tag, "startTimeMs=$startTimeMs")
        Logger.debugTagged(tag, "endTimeMs=$endTimeMs")
        Logger.debugTagged(tag, "durationMs=$durationMs")
        Logger.debugTagged(tag, "=======================================")

        // Reset happens before the send, so when side_open reports and page_stop follows, the
        // second call finds isTracking false and skips, and the time is not reported twice.
        resetTrackingState()

        // Without a user the duration is dropped, but the session has already been reset.
        if (UserManager.hasUser()){
            lifecycleOwner.lifecycleScope.launch {
                postViewModel.itemBrowseDuration(
                    resp = ItemBrowseDurationResp(
                        itemId = normalizedItemId,
                        duration = durationMs
                    )
                )
            }
        }

    }

    /**
     * onStop normally comes before onDestroy, so an open session has usually already been
     * reported; afterwards every call returns early until bindItem binds a new item.
     */
    fun release() {
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        clearItem()
    }

    private fun startTracking(trigger: String) {
        // Without a bound item no session can start.
        val normalizedItemId = itemId?.takeIf { it.isNotBlank() } ?: return

        startTimeMs = System.currentTimeMillis()
        isTracking = true

        Logger.debugTagged(tag, "---------- browse session start ----------")
        Logger.debugTagged(tag, "begin trigger=$trigger")
        Logger.debugTagged(tag, "itemId=$normalizedItemId")
        Logger.debugTagged(tag, "startTimeMs=$startTimeMs")
        Logger.debugTagged(tag, "-----------------------------------------")
    }

    private fun clearItem() {
        itemId = null
        resetTrackingState()
    }

    private fun resetTrackingState() {
        Logger.debugTagged(tag, "resetTrackingState itemId=$itemId isTracking=$isTracking startTime=$startTimeMs")
        startTimeMs = 0L
        isTracking = false
    }
}
