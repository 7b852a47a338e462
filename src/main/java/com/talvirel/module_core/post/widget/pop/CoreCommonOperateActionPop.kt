/*
 * Shows a bottom popup listing the given action items and reports the chosen one to listener after
 * the popup has started to close. onCreate sets up the adapter, divider and click handling before
 * filling the list, and every delayed callback runs on one main-thread handler.
 */
package com.talvirel.module_core.post.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources4.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.talvirel.module_core.post.adapter.CoreCommonOperateAdapter
import app.comment.CoreCommonActionItem
import com.renvator.module_common.widget.recyclerview.BaseCustomItemDecoration

/**
 * common_operate 公共操作 action
 */
@SuppressLint("ViewConstructor")
class CoreCommonOperateActionPop(
    context: Context,
    private val actionLists: List<CoreCommonActionItem>,
    val listener: (CoreCommonActionItem) -> Unit
) : BottomPopupView(context) {
    override fun getImplLayoutId() = R.Layout2.core_common_operate_action_pop
    /** 专门处理点击事件 */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Created on first use inside onCreate, so the adapter exists only once the popup's layout is
     * built.
     */
    private val coreCommonOperateAdapter by lazy { CoreCommonOperateAdapter() }
    override fun onCreate() {
        super.onCreate()
        val recyclerView = findViewById<RecyclerView>(R.Id.rv_common_operate)
        recyclerView.adapter = coreCommonOperateAdapter
        recyclerView.addItemDecoration(BaseCustomItemDecoration.Builder().build())
        // The listener runs 250 ms after the tap, reading the item at that position from the
        // adapter at that moment. dismiss() runs at once, before the listener.
        coreCommonOperateAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            mainHandler.postDelayed({
                listener(adapter.getItem(position) as CoreCommonActionItem)
                // Clearing every pending message after the first delayed callback means only the
                // first of several quick taps reaches listener; for example, taps at 0 and 100 ms
                // give one call at 250 ms.
                mainHandler.removeCallbacksAndMessages(null)
            }, 250)
            dismiss()
        }
        // The list is filled after the click listener is set, and rows keep the order of
        // actionLists.
        coreCommonOperateAdapter.setList(
            actionLists
        )
    }

    override fun onShow() {
        super.onShow()
    }
}
