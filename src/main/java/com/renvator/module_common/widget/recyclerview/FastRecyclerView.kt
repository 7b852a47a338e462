/*
 * A RecyclerView that registers one scroll listener of its own on construction. That listener only
 * forwards to the default OnScrollListener behaviour, so scrolling works as in a plain
 * RecyclerView.
 */
package com.renvator.module_common.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class FastRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * 滚动监听，目前只保留父类的默认行为
     */
    inner  class ImageAutoLoadScrollListener : OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }
    }
    /**
     * Added once per instance, whichever constructor overload is used.
     */
    init {
        addOnScrollListener(
            ImageAutoLoadScrollListener()
        )
    }
}
