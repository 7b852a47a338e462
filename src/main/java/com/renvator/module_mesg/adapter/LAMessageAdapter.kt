/*
 * Renders assistant message rows in a RecyclerView and routes taps on their action button. bind
 * fills in the title, a time parsed from createTime, and HTML content. It then uses messageType,
 * or the title, to decide whether an action button shows and what it says. A button tap goes to
 * handleActionButtonClick, which gets the host activity and a MessageStateViewModel scoped to that
 * activity. For some types it launches a coroutine that only goes on once checkMessageStatus
 * returns true. Row taps and the U011 action go to listeners the owner registers; both stay null,
 * and are skipped, until set.
 */
package com.renvator.module_mesg.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.renvator.library_basics.ext.clickInterval
import com.renvator.module_common.adapter.BaseRecyclerAdapter
import com.renvator.module_common.router.UriDelivery
import com.renvator.module_common.services.PermissionServiceProxy
import com.renvator.module_common.services.UserService
import com.renvator.module_common.util.TpTimeUtil
import com.renvator.module_common.util.HtmlUtils
import com.renvator.module_mesg.data.viewmodel.MessageStateViewModel
import com.renvator.module_mesg.databinding.ItemLaMessageBinding
import com.renvator.module_mesg.model.response.assistant.LAMessageItem
import com.renvator.module_mesg.util.LAMessageNavigationUtil
import app.chat.type.MessageType
import app.router.RouteNavigator
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

class LAMessageAdapter : BaseRecyclerAdapter<LAMessageItem, LAMessageAdapter.ViewHolder>() {

    /**
     * Log tag used by the holder's debug and warning logs.
     */
    val TAG = "LAMessageAdapter"
    
    /**
     * Row-tap callback that gets the item and the position it was bound at; while null, row taps
     * do nothing.
     */
    private var clickListener: ((LAMessageItem, Int) -> Unit)? = null
    /**
     * Used only by the U011 branch of the button handler, which passes -1 as the position; while
     * null, that action is dropped.
     */
    private var actionListener: ((LAMessageItem, Int) -> Unit)? = null
    
    inner class ViewHolder(val binding: ItemLaMessageBinding) : RecyclerView.ViewHolder(binding.root) {
        
        /**
         * Each choice below sets the views in both of its branches, so a recycled holder never
         * keeps the previous row's text or visibility. A null title becomes empty text, and only
         * the exact title "用户违规" is replaced.
         */
        fun bind(item: LAMessageItem, position: Int) {
            // 设置标题
            binding.baseTvTitle.text = if (item.title == "用户违规") {
                "账号违规"
            } else {
                item.title ?: ""
            }
            
            // 使用智能时间格式化
            val timestamp = parseTimestamp(item.createTime)
            // An empty, null or unparsable createTime reaches the formatter as 0 rather than
            // failing the bind.
            binding.baseTvNumber.text = TpTimeUtil.formatSmartDate(timestamp)

            // 处理富文本内容
            val contentText = if (item.content.isNullOrEmpty()) "" else {
                // On success the spanned text is written here and the expression yields null, so
                // the plain-text assignment below is skipped; any exception instead yields the raw
                // content.
                try {
                    binding.emTvItem0.text = HtmlUtils.htmlToSpanned(item.content)
                    // LinkMovementMethod makes links inside the spanned HTML respond to taps.
                    binding.emTvItem0.movementMethod = android.text.method.LinkMovementMethod.getInstance()
                    null // 富文本已处理，无需设置普通文本
                } catch (e: Exception) {
                    item.content // 解析失败时使用原文本
                }
            }

            // Non-null only for empty content, which clears old text, or for a failed parse, which
            // shows the raw text.
            contentText?.let {
                binding.emTvItem0.text = it
            }
            
            // 根据业务逻辑设置按钮显示 - 只有特定类型才显示按钮
            val shouldShowButton = when (item.messageType) {
                "U026", "U013", "U011",MessageType.USER_BADGE.value, MessageType.EVENT_START_NOTIFICATION.value -> true
                else -> item.title == "认证失败"
            }
            
            if (shouldShowButton) {
                // 使用dividerView和textView控件控制button显示
                binding.baseDividerLeft.visibility = View.VISIBLE
                binding.textView.visibility = View.VISIBLE
                
                // 根据messageType显示不同的按钮文字
                val buttonText = when (item.messageType) {
                    "U013", MessageType.USER_NEW_GUIDE.value -> "去填写"
                    // when tries its branches from top to bottom, so a value that matches an
                    // earlier branch never reaches a later one.
                    MessageType.USER_BADGE.value -> "去查看"
                    "U011", MessageType.USER_REAL_NAME_AUTH.value -> {
                        // The title picks the wording, and any other title falls back to "去看看".
                        when (item.title) {
                            "认证失败" -> "重新提交"
                            "认证中" -> "继续认证"
                            "认证通过" -> "去看看"
                            else -> "去看看"
                        }
                    }
                    // Shows the server-supplied button text, or empty text when the action or its
                    // button is missing.
                    MessageType.EVENT_START_NOTIFICATION.value ->
                        item.action?.button?.text ?: ""
                    else -> "操作"
                }
                
                // A type that shows a button but matches no branch above, such as U026 or a type
                // shown only for a "认证失败" title, gets "操作".
                binding.textView.text = buttonText
                
                // 使用点击间隔工具类，防止快速重复点击
                binding.textView.clickInterval {
                    // Passes the row view's context, which the handler casts to ComponentActivity.
                    handleActionButtonClick(binding.root.context, item)
                }
            } else {
                // 隐藏按钮相关控件
                binding.baseDividerLeft.visibility = View.GONE
                binding.textView.visibility = View.GONE
            }
            
            // 隐藏contentLayout
            binding.baseLlContent.visibility = View.GONE

            // item整体点击
            binding.root.setOnClickListener {
                // The position captured at bind time is passed, not the holder's current adapter
                // position.
                clickListener?.invoke(item, position)
            }
        }
        
        /**
         * 处理操作按钮点击
         */
        private fun handleActionButtonClick(context: Context, item: LAMessageItem) {
            // If the row view's context is not a ComponentActivity, this cast throws
            // ClassCastException.
            val fragmentActivity = context as ComponentActivity
            Log.d(TAG, "Handling action button click for message type: ${item.messageType}, title: ${item.title}")
            
            // 获取 MessageStateViewModel 实例
            val messageStateViewModel = androidx.lifecycle.ViewModelProvider(fragmentActivity)[MessageStateViewModel::class.java]
            
            // ViewModelProvider on the activity gives every row the same activity-scoped
            // MessageStateViewModel instance.
            when (item.messageType) {
                MessageType.USER_NEW_GUIDE.value -> {
                    // 使用权限服务代理进行引导
                    PermissionServiceProxy.checkAndGuide(fragmentActivity, 2, null)
                }
                MessageType.USER_REAL_NAME_AUTH.value -> {
                    // 检查消息状态，成功后交给用户服务处理
                    fragmentActivity.lifecycleScope.launch {
                        // The coroutine runs in the activity's lifecycleScope, so it is cancelled
                        // when the activity is destroyed. The follow-up runs only when
                        // checkMessageStatus returns true.
                        if (messageStateViewModel.checkMessageStatus(item.messageId.toString())) {
                            UserService.onUserStart(fragmentActivity)
                        }
                    }
                }
                "U013" -> {
                    // 检查消息状态，成功后跳转到编辑资料页面
                    fragmentActivity.lifecycleScope.launch {
                        // Same status check as the branch above, but it opens the modify-user-info
                        // page.
                        if (messageStateViewModel.checkMessageStatus(item.messageId.toString())) {
                            LAMessageNavigationUtil.openModifyUserInfoPage(fragmentActivity)
                        }
                    }
                }
                "U011" -> {
                    // 实名认证相关消息处理
                    fragmentActivity.lifecycleScope.launch {
                        // 标题包含"失败"时，需先检查消息状态
                        if (item.title.contains("失败") &&
                            !messageStateViewModel.checkMessageStatus(item.messageId.toString())
                        ) {
                            // Example: a title "认证失败" whose status check fails returns here. A
                            // title without "失败" skips the check and goes straight to the
                            // listener.
                            return@launch
                        }
                        actionListener?.invoke(item, -1)
                    }
                }
                MessageType.USER_BADGE.value -> {
                    UserService.startUserBadgeActivity(fragmentActivity)
                }
                MessageType.EVENT_START_NOTIFICATION.value -> {
                    // A null action or uri is passed to pushPath as is.
                    UriDelivery.pushPath(context, item.action?.uri)
                }
                else -> {
                    // Reached by any type that shows a button but has no branch here, so its tap
                    // opens the user main route.
                    Log.w(TAG, "Unknown message type: ${item.messageType}")
                    // 默认跳转到用户主页
                    RouteNavigator.navigate("/user/UserMainFragment")
                }
            }
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView attaches item views itself.
        val binding = ItemLaMessageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }
    
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each item must be non-null; a null entry throws NullPointerException at the !!.
        holder.bind(getItem(position)!!, position)
    }
    
    /**
     * 解析时间戳
     */
    private fun parseTimestamp(createTime: String?): Long {
        // Null or empty input gives 0 without building a formatter.
        if (createTime.isNullOrEmpty()) return 0L
        
        return try {
            // 尝试解析标准时间格式
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // Only the yyyy-MM-dd HH:mm:ss layout parses. A value holding only the date part
            // throws ParseException and yields 0, while extra text after a full match is ignored.
            formatter.parse(createTime)?.time ?: 0L
        } catch (e: Exception) {
            0L
        }
    }
    
    fun setClickListener(listener: (LAMessageItem, Int) -> Unit) {
        // Rows read this field when tapped, so rows already bound also use the new listener.
        clickListener = listener
    }
    
    /**
     * 设置操作按钮点击监听器
     */
    fun setActionListener(listener: (LAMessageItem, Int) -> Unit) {
        // Replaces any earlier listener. Like the click listener, it is read when the action runs,
        // not when the row is bound.
        actionListener = listener
    }
}
