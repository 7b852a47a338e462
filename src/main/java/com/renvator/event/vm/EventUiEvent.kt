package com.renvator.event.vm

/**
 * 活动模块 UI 事件。
 */
sealed class EventUiEvent {
    /**
     * 跳转到报名页。
     *
     * @param eventId 活动 ID
     * @param sessionId 场次 ID
     */
    data class GoToRegister(val eventId: String, val sessionId: String) : EventUiEvent()
}
