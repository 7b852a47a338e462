/*
 * Bottom popup that lists label and Intent pairs vertically with dividers. Tapping a row starts
 * that row's Intent and closes the popup. The items are handed to the adapter once, in onCreate.
 */
package com.renvator.module_common.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.renvator.module_common.adapter.BaseMapLocationAdapter
import com.renvator.module_common.widget.recyclerview.BaseCustomItemDecoration
import resources.R

@SuppressLint("ViewConstructor")
class BaseMapLocationPop(
    context: Context,
   private val items: List<Pair<String, Intent>>? = null
) : BottomPopupView(context) {

    /**
     * Created lazily the first time it is used, which is normally when onCreate attaches it to the
     * list.
     */
    val cruMapAdapter: BaseMapLocationAdapter by lazy {
        BaseMapLocationAdapter()
    }

    override fun getImplLayoutId(): Int = R.layout.base_core_location_pop

    override fun onCreate() {
        super.onCreate()

        val recyclerView = findViewById<RecyclerView>(R.id.map_recycler_view)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = cruMapAdapter
        recyclerView.addItemDecoration(BaseCustomItemDecoration.createDividerWithOffsets())

        // items defaults to null and is passed to the adapter unchanged.
        cruMapAdapter.setList(items)
        cruMapAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as Pair<*, *>
            context.startActivity(item.second as Intent)
            // Dismisses only after the activity start call returns.
            dismiss()
        }
    }


}
