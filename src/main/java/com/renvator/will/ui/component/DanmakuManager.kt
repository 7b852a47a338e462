/*
 * Queues danmaku comments and launches them onto a fixed set of horizontal tracks. addComment and
 * addComments skip any id already pending or flying. startLaunchLoop then polls every frame,
 * checks which tracks have room, and asks the caller's onLaunch to build the FlyingComment it
 * records. Both lists are Compose snapshot state shared by every method, and positions are read
 * from each item's Animatable value. reset stops the loop and empties both lists.
 */
package com.renvator.will.ui.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.mutableStateListOf
import com.renvator.will.data.model.WillActionInfo
import kotlinx.coroutines.delay

/**
 * 弹幕管理器
 * 负责弹幕的生命周期管理：队列、发射、碰撞检测、清理
 */
class DanmakuManager {

    /**
     * TRACK_COUNT bounds the tracks scanned by findBestTrack and the launch loop; FRAME_DELAY_MS
     * is the loop's polling interval, roughly one frame at 60 Hz.
     */
    companion object {
        const val TAG = "DanmakuManager"
        const val TRACK_COUNT = 3
        const val FRAME_DELAY_MS = 16L
    }

    /**
     * 飞行中的弹幕
     */
    data class FlyingComment(
        val id: String,
        val comment: WillActionInfo,
        val track: Int,
        val animatable: Animatable<Float, AnimationVector1D>,
        val startTime: Long = System.currentTimeMillis(),
        var width: Float = 0f
    )

    /**
     * 待发射的弹幕
     */
    data class PendingComment(
        val id: String,
        val comment: WillActionInfo,
        val targetTrack: Int,
        val priority: Int,
        val timestamp: Long = System.currentTimeMillis()
    )

    /**
     * 轨道状态
     */
    data class TrackState(
        val trackNum: Int,
        val itemCount: Int,
        val rightmostX: Float,
        val lastLaunchTime: Long,
        val canLaunch: Boolean
    )

    // 状态
    val pendingComments = mutableStateListOf<PendingComment>()
    val flyingComments = mutableStateListOf<FlyingComment>()
    /**
     * startLaunchLoop checks this before each pass, so after reset clears it the loop exits
     * following its current delay.
     */
    var isRunning = true
    var isPaused = false

    /**
     * 添加反应弹幕到队列（插入队首）
     */
    fun addComment(comment: WillActionInfo, targetTrack: Int) {
        // Without an interactionId the id is the content's hash, or "0" when content is null too,
        // so identical texts, or several null contents, dedupe to one entry.
        val id = comment.interactionId ?: (comment.content?.hashCode() ?: 0).toString()
        // 检查是否已存在
        if (pendingComments.any { it.id == id }) return
        if (flyingComments.any { it.id == id }) return
        // Index 0 with priority 0 puts this ahead of batch items, which are appended with priority
        // 1.
        pendingComments.add(0, PendingComment(
            id = id,
            comment = comment,
            targetTrack = targetTrack,
            priority = 0
        ))
    }

    /**
     * 批量添加弹幕
     */
    fun addComments(comments: List<WillActionInfo>) {
        // Targets cycle over min(size, TRACK_COUNT) tracks, e.g. five comments get 0,1,2,0,1;
        // skipped duplicates still consume an index, and an empty list never reaches the modulo.
        val track = limitTracks(comments.size)
        comments.forEachIndexed { index, comment ->
            val id = comment.interactionId ?: (comment.content?.hashCode() ?: 0).toString()
            if (pendingComments.any { it.id == id }) return@forEachIndexed
            if (flyingComments.any { it.id == id }) return@forEachIndexed
            val t = index % track
            pendingComments.add(PendingComment(
                id = id,
                comment = comment,
                targetTrack = t,
                priority = 1
            ))
        }
    }

    /**
     * 移除飞行中的弹幕，可选择重新加入队列
     */
    fun requeueComment(id: String, target: Boolean = true) {
        // Every flying entry with this id is removed, but only the first one found is requeued, at
        // the back of the queue on its old track.
        val comment = flyingComments.firstOrNull { it.id == id }
        flyingComments.removeAll { it.id == id }
        if (target && comment != null) {
            pendingComments.add(PendingComment(
                id = id,
                comment = comment.comment,
                targetTrack = comment.track,
                priority = 1
            ))
        }
    }

    /**
     * 按数量计算缩放后的尺寸
     */
    fun scaleForTrack(count: Int, baseSize: Float): Float {
        // Count 3 with baseSize 200 gives 200 × 0.35 = 70; counts above 15, or negative, return a
        // fixed 60 regardless of baseSize.
        if (count == 0) return 0f
        val scale = when (count) {
            1 -> 0.5f
            2 -> 0.4f
            in 3..4 -> 0.35f
            in 5..8 -> 0.3f
            in 9..15 -> 0.25f
            else -> return 60f
        }
        return baseSize * scale
    }

    /**
     * 检查轨道是否可以容载弹幕
     */
    fun canFitOnTrack(track: Int, width: Float): Boolean {
        val trackComments = flyingComments.filter { it.track == track }
        if (trackComments.isEmpty()) return true
        // Only the item with the largest position is checked; e.g. x -300 with width 320 ends at
        // 20, within the 50 margin, so the track fits.
        val lastComment = trackComments.maxByOrNull { it.animatable.value }
        if (lastComment != null) {
            val lastX = lastComment.animatable.value
            val lastWidth = lastComment.width
            val margin = 50f
            // 宽度尚未测量时暂不发射
            if (lastWidth <= 0f) return false
            return lastX + lastWidth <= margin
        }
        return true
    }

    /**
     * 选择最空闲的轨道
     */
    fun findBestTrack(): Int {
        if (flyingComments.isEmpty()) return 0
        val trackStates = (0 until TRACK_COUNT).map { track ->
            val trackComments = flyingComments.filter { it.track == track }
            // An empty track gets -10000 and so sorts ahead of any occupied track; ties fall to
            // item count, then latest start time.
            val rightmostX = trackComments.maxOfOrNull { it.animatable.value } ?: -10000f
            val lastLaunchTime = trackComments.maxOfOrNull { it.startTime } ?: 0L
            TrackState(track, trackComments.size, rightmostX, lastLaunchTime, true)
        }.sortedWith(
            compareBy<TrackState>({ it.rightmostX }, { it.itemCount }, { it.lastLaunchTime })
        )
        return trackStates.first().trackNum
    }

    /**
     * 限制轨道数量
     */
    fun limitTracks(itemCount: Int): Int {
        return minOf(itemCount, TRACK_COUNT)
    }

    /**
     * 强制重置
     */
    fun reset() {
        isRunning = false
        isPaused = false
        pendingComments.clear()
        flyingComments.clear()
    }

    /**
     * 启动发射循环
     */
    suspend fun startLaunchLoop(
        screenWidth: Float,
        onLaunch: suspend (PendingComment) -> FlyingComment
    ) {
        while (isRunning) {
            if (pendingComments.isNotEmpty()) {
                // The sort is stable, so priority-0 items stay ahead of priority-1 items and each
                // group keeps its insertion order.
                pendingComments.sortBy { it.priority }

                val tracksToUse = (0 until TRACK_COUNT).filter { track ->
                    canFitOnTrack(track, screenWidth)
                }

                if (tracksToUse.isNotEmpty()) {
                    val track = findBestTrack()
                    // findBestTrack ignores the fit check, so its track is used only if it also
                    // appears in tracksToUse.
                    val comment = if (track in tracksToUse) pendingComments.firstOrNull { it.targetTrack == track } else null
                    if (comment != null) {
                        val animatable = onLaunch(comment)
                        flyingComments.add(animatable)
                        pendingComments.remove(comment)
                    } else {
                        // Otherwise the first free track that has a pending item for it is used;
                        // each pass launches at most one comment.
                        for (candidateTrack in tracksToUse) {
                            val nextComment = pendingComments.firstOrNull { it.targetTrack == candidateTrack }
                            if (nextComment != null) {
                                val animatable = onLaunch(nextComment)
                                flyingComments.add(animatable)
                                pendingComments.remove(nextComment)
                                break
                            }
                        }
                    }
                }
            }
            // The delay runs even when nothing launched, so an idle queue is polled at frame rate
            // instead of spinning.
            delay(FRAME_DELAY_MS)
        }
    }
}
