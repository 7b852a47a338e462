package events

/**
 * 訊息事件
 *
 * @param T 攜帶資料的型別
 */
class MessageEvent<T> {
    /** 事件碼 */
    var code: Int = 0

    /** 事件攜帶資料 */
    var data: T? = null

    /** 動作字串 */
    var action: String? = null

    /**
     * 建立附帶事件碼和資料的事件
     *
     * @param code 事件碼
     * @param data 攜帶的資料
     */
    constructor(code: Int, data: T?) {
        // action stays null with this constructor.
        this.code = code
        this.data = data
    }

    /**
     * 建立附帶動作名稱的事件
     *
     * @param eventAction 事件動作名稱
     */
    constructor(eventAction: String) {
        // Only action is set here, so code stays 0 and data stays null.
        action = eventAction
    }
}
