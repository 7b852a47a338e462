/*
 * Keeps a queue of pending jump targets and dispatches the head once login rules allow it. push
 * and pushPath put a target at the front and then call dispatchTop at once. If the head needs
 * login and no user exists, it stays queued while the phone-binding flow is started, and a later
 * dispatchTop or discardTop decides what happens to it.
 */
package com.renvator.module_common.router

import android.content.Context
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.PhoneBindingRouter
import navigation.JumpTarget
import java.util.LinkedList

object UriDelivery {

  private const val TAG = "UriDelivery"

  // 不依赖登录就能跳转的链接
  val routePaths = arrayOf(
      AppUri.POST_DETAIL_PATH,
      AppUri.TOPIC_INFO_PATH,
      AppUri.WEB_PAGE_PATH
  )

  // 待跳转列表
  private val pending = LinkedList<JumpTarget?>()

  fun takeFirst(): JumpTarget? { return pending.poll() }

  fun enqueue(uri: JumpTarget, front: Boolean = false) {
    // 插入目标, 优先获取
    if (front) pending.offerFirst(uri) else pending.offer(uri)
  }

  private val ROUTER = UriDispatcher() // 跳转的路由管理类

  fun dispatchTop(context: Context) {
    try {
      val peek = pending.peek()
      if (peek != null) {
        Log.d(TAG, "dispatch: top=$peek")
        // The head is only peeked here, so it stays queued through the login flow.
        if (peek.loginRequired && !UserManager.hasUser()) {
          // 如果要求登录, 但没有登录信息就需要触发一次登录行为
           PhoneBindingRouter.stop(context as ComponentActivity)
        } else {
          // The head is removed only at the moment it is dispatched.
          ROUTER.dispatch(takeFirst()!!, context as FragmentActivity)
        }
      }
    } catch (e: Exception) { e.printStackTrace() }
  }

  fun discardTop() { takeFirst() }

  fun push(context: Context, uri: JumpTarget) {
    enqueue(uri, true)
    dispatchTop(context)
  }

  fun pushPath(context: Context, path: String?) {
    // A null path returns before any dispatch; an unparseable path is dropped, but dispatchTop
    // still runs on whatever is already queued.
    AppUri.parseOrNull(path ?: return)?.let { pending.offerFirst(it) }
    dispatchTop(context)
  }

}
