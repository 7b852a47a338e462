/*
 * ActivityInfo is a parcelable model of an event activity and, optionally, one user's signup, with
 * every constructor field nullable. The companion can build it from a signup response by wrapping
 * that response's single session in a one-item list. The derived properties first settle on one
 * status string, taken from the matched session or else the top-level status. They then map it to
 * display text for two contexts, to boolean flags, and to a formatted session date.
 */
package com.renvator.event.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.renvator.event.data.EventSignupResponse
import kotlinx.parcelize.Parcelize
import util.DateDisplayFormatter

/**
 * Keep stops shrinking tools from removing or renaming the class, and Parcelize generates the
 * Parcelable implementation from the constructor properties.
 */
@Keep
@Parcelize
data class ActivityInfo(
    val id: String? = null,                   // 服务端返回的活动ID
    val signupId: String? = null,             // 服务端返回的报名ID
    val name: String? = null,                 // 服务端返回的活动名称
    val coverImageUrl: String? = null,        // 服务端返回的封面图URL
    val targetAudience: String? = null,       // 服务端返回的目标受众
    val tags: List<String>? = null,           // 服务端返回的标签
    val feeDisplay: String? = null,           // 服务端返回的费用描述
    val isMultiSession: Int? = null,          // 服务端返回的是否多场次标志
    val sessionId: String? = null,            // 服务端返回的场次ID
    val sessions: List<ActivitySessionInfo>? = null,    // 服务端返回的场次列表
    val defaultSessionIndex: Int? = null,     // 服务端返回的默认场次索引
    val signupType: Int? = null,              // 服务端返回的报名类型
    val viewCount: String? = null,            // 服务端返回的浏览量
    val status: String? = null,               // 服务端返回的活动状态
    val statusDesc: String? = null,           // 服务端返回的状态描述
    val signupStatus: String? = null,         // 服务端返回的报名状态
    val phone: String? = null,                // 服务端返回的报名手机号
    val childName: String? = null,            // 服务端返回的报名孩子姓名
    val startTime: String? = null,            // 服务端返回的报名活动开始时间（场次时间）
) : Parcelable {
    companion object {
        /**
         * displayStatus is compared against these values; FINISHED and OFFLINE are treated the
         * same everywhere below.
         */
        const val STATUS_REGISTERING = "SIGNUP_OPEN"         // 报名中(火热报名中)
        const val STATUS_REGISTRATION_CLOSED = "SIGNUP_CLOSED" // 报名已截止
        const val STATUS_ENDED = "FINISHED"                      // 活动已结束
        const val STATUS_OFFLINE = "OFFLINE"                     // 活动已下架

        /**
         * 从报名返回数据构造 ActivityInfo
         */
        fun fromSignupResponse(resp: EventSignupResponse): ActivityInfo {
            // A session list is created only when the response carries a session id or start time;
            // otherwise sessions stays null and displayStatus falls back to the top-level status.
            val singleSession = if (resp.sessionId != null || resp.sessionStartTime != null) {
                listOf(
                    ActivitySessionInfo(
                        id = resp.sessionId,
                        startTime = resp.sessionStartTime,
                        city = resp.sessionCity,
                        status = resp.sessionStatus,
                    )
                )
            } else null

            // The response's own id becomes signupId and activityId becomes id; the top-level
            // status is not set here, so status lookups rely on the session built above.
            return ActivityInfo(
                id = resp.activityId,
                signupId = resp.id,
                name = resp.activityName,
                coverImageUrl = resp.activityCoverImage,
                sessionId = resp.sessionId,
                sessions = singleSession,
                startTime = resp.sessionStartTime,
                signupStatus = resp.status,
                phone = resp.phone,
                childName = resp.childName,
            )
        }
    }

    /**
     * activityId 的便捷访问属性，映射 id 字段
     */
    val activityId: String
        get() = id ?: ""

    /**
     * coverImage 的便捷访问属性，映射 coverImageUrl 字段
     */
    val coverImage: String?
        get() = coverImageUrl

    /**
     * 当前场次状态（优先取 sessionId 对应场次的 status，其次取顶层 status）
     */
    val displayStatus: String?
        get() {
            // find returns the first session whose id equals sessionId, so a null sessionId
            // matches a session with a null id. Example: sessionId "s2" with sessions
            // s1=SIGNUP_OPEN and s2=FINISHED gives FINISHED.
            val currentSession = sessions?.find { it.id == sessionId }
            return currentSession?.status ?: status
        }

    /**
     * 状态文本
     */
    val statusText: String
        get() {
            // Both a missing status and an unrecognised one produce an empty string.
            val s = displayStatus ?: return ""
            return when(s) {
                STATUS_ENDED, STATUS_OFFLINE -> "活动结束"
                STATUS_REGISTERING -> "报名中"
                STATUS_REGISTRATION_CLOSED -> "报名暂停"
                else -> ""
            }
        }

    /**
     * IM 专用状态文本
     */
    val imStatusText: String
        get() {
            // Unlike statusText, a missing or unrecognised status falls back to "活动进行中" instead of
            // empty text.
            val s = displayStatus ?: return "活动进行中"
            return when(s) {
                STATUS_ENDED, STATUS_OFFLINE -> "活动已结束"
                STATUS_REGISTERING -> "正在火热报名中"
                STATUS_REGISTRATION_CLOSED -> "报名已截止"
                else -> "活动进行中"
            }
        }

    val isRegistering: Boolean get() = displayStatus == STATUS_REGISTERING

    val isRegistrationClosed: Boolean get() = displayStatus == STATUS_REGISTRATION_CLOSED

    /**
     * displayStatus is a getter, so each reference here repeats the session search.
     */
    val isEnded: Boolean get() = displayStatus == STATUS_ENDED || displayStatus == STATUS_OFFLINE

    /**
     * 标题的便捷访问属性，映射 name 字段
     */
    val title: String?
        get() = name

    /**
     * 场次日期（格式化，使用 startTime 或首个场次的 startTime）
     */
    val sessionDateDisplay: String?
        get() {
            // The top-level startTime takes precedence over the first session's time; when built
            // from a signup response, both hold the same value.
            val rawTime = this.startTime
                ?: sessions?.firstOrNull()?.startTime
            // Returns null when neither time is present, without calling the formatter.
            return rawTime?.let { DateDisplayFormatter.formatDate(it) }
        }

    /**
     * sessionTimeFormatted 便捷属性
     */
    val sessionTimeFormatted: String?
        get() = sessionDateDisplay
}
