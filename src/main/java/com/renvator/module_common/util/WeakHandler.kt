/*
 * Passes messages to a callback only while the weakly held target is still reachable, and drops
 * any message that arrives after the target is collected.
 */
package com.renvator.module_common.util

import android.os.Handler
import android.os.Message
import java.lang.ref.WeakReference

//以弱引用持有目标，防止内存泄漏
class WeakHandler <T>(o : T,private val handleMessage: (T, Message) -> Unit) : Handler() {
    private val target = WeakReference(o)
    override fun handleMessage(msg: Message) {
        target.get()?.let {
            handleMessage.invoke(it,msg)
        }
    }
}
