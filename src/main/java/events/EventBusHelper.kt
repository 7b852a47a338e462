/*
 * Every method forwards to the one process-wide EventBus.getDefault() instance, so all callers
 * share one bus. register guards against double registration, and sticky posts are kept for
 * subscribers that register later.
 */
package events

import org.greenrobot.eventbus.EventBus

/**
 * 事件匯流排輔助工具
 * 提供註冊/註銷訂閱者及發佈訊息/事件的方法
 */
object EventBusHelper {

    /**
     * 判断是否已注册
     */
    fun isRegistered(subscriber: kotlin.Any): Boolean {
        return EventBus.getDefault().isRegistered(subscriber)
    }

    /**
     * 发送消息
     */
    fun postMessage(event: MessageEvent<*>) {
        EventBus.getDefault().post(event)
    }

    /**
     * 发送消息
     */
    fun post(event: kotlin.Any) {
        EventBus.getDefault().post(event)
    }

    /**
     * 发送粘性消息
     */
    fun postSticky(event: MessageEvent<*>) {
        // The bus keeps the latest sticky event of each class, so every MessageEvent posted here
        // replaces the previous one.
        EventBus.getDefault().postSticky(event)
    }

    /**
     * 发送粘性消息
     */
    fun postStickyObject(event: kotlin.Any) {
        EventBus.getDefault().postSticky(event)
    }

    /**
     * 注册监听类（未注册时才注册）
     */
    fun register(subscriber: kotlin.Any) {
        // Checking first avoids the exception EventBus throws when one subscriber registers twice.
        if (!isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    /**
     * 取消注册监听
     */
    fun unregister(subscriber: kotlin.Any) {
        EventBus.getDefault().unregister(subscriber)
    }
}
