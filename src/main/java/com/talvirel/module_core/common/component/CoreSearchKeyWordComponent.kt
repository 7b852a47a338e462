/*
 * Wraps a RecyclerView of search suggestions in a FrameLayout and passes the list and keyword on
 * to CoreSearchKeyWordAdapter. The layout is inflated and setup runs in init. setup creates the
 * lazy adapter, attaches it and routes row clicks to onItemClickListener as the tapped string.
 * Callers set the keyword before setList so new rows are highlighted when bound.
 */
package com.talvirel.module_core.common.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources4.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvirel.module_core.common.adapter.CoreSearchKeyWordAdapter

class CoreSearchKeyWordComponent  @JvmOverloads  constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(
    context, attrs
) {
    private val cruAdapter by lazy { createAdapter() }
    private var recyclerView: RecyclerView? = null
    var onItemClickListener: OnItemClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.Layout2.core_search_key_word_component, this, true)
        setup()
    }



    private fun createAdapter(): CoreSearchKeyWordAdapter {
        return CoreSearchKeyWordAdapter()
    }


    /**
     * Does nothing when no listener is set; the cast to String holds because the adapter is typed
     * on String.
     */
    private fun onAdapterItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        onItemClickListener?.let {
            val keyword = adapter.getItem(position) as String
            it.onItemClick(keyword)
        }
    }

    fun setup() {
        recyclerView = findViewById(R.Id.keyword_recycler_view)
        recyclerView?.adapter = cruAdapter
        cruAdapter.setOnItemClickListener { adapter, view, position ->
            onAdapterItemClick(adapter, view, position)
        }
    }

    /**
     * A null list is passed straight to the adapter's setList.
     */
    fun setList(list: MutableList<String>?){
        cruAdapter.setList(list)
    }

    fun setSearchKeyWord(keyword: String?){
        cruAdapter.setSearchKeyWord(keyword)
    }


    interface OnItemClickListener {
        fun onItemClick(keyword: String)
    }
}
