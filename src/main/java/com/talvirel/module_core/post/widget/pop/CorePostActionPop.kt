/*
 * Shows a bottom popup with a transparent background that lists the given post actions. A tapped
 * action is forwarded, together with this popup, to the optional callback.
 */
package com.talvirel.module_core.post.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources4.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.talvirel.module_core.post.adapter.CorePostActionAdapter
import action.PostAction
import com.renvator.module_common.widget.recyclerview.BaseCustomItemDecoration
import listener.PostActionCallback

/**
 * 底部弹窗
 */
@SuppressLint("ViewConstructor")
class CorePostActionPop(
    context: Context,
    val postActions: List<PostAction>?,
    val listener: PostActionCallback? = null
) : BottomPopupView(context) {
    override fun getImplLayoutId() = R.Layout2.core_post_action_pop

    init {
        // Runs during construction, before onCreate builds the list.
        setBackgroundColor(Color.TRANSPARENT)
    }

    private val postActionAdapter by lazy { CorePostActionAdapter() }
    override fun onCreate() {
        super.onCreate()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(R.Id.rv_post_action)
        recyclerView.adapter = postActionAdapter
        recyclerView.addItemDecoration(BaseCustomItemDecoration.Builder().build())
        postActionAdapter.setList(postActions)
        // The popup does not dismiss itself on a tap; the callback receives this popup so it can
        // close it. With no listener, taps do nothing.
        postActionAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            listener?.onPostAction(adapter.getItem(position) as PostAction, this)
        }
    }
}
