/*
 * Offers an attached popup that lets the user pick a circle from a list grouped by type, with the
 * current circle marked and its name shown as the title. onCreate connects the RecyclerView to a
 * lazily created adapter, passes it the current id, and loads the list reordered by
 * sortCirclesByType. Tapping an item puts its name in the title, reports it to actionCallBack when
 * one is set, and dismisses the popup.
 */
package com.talvirel.module_core.circle.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.resources4.R
import com.lxj.xpopup.core.AttachPopupView
import com.talvirel.module_core.circle.adapter.CorePublishCircleListAdapter
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.widget.textview.FontWeightTextView

@SuppressLint("ViewConstructor")
class CorePublishSelectedCirclePop constructor(
    context: Context,
    val cruCircleId: String? = null,
    val listCircles: List<Circle>?,
) : AttachPopupView(context) {

    var actionCallBack: OnCircleSelectedListener? = null

    private val cruAdapter by lazy {
        CorePublishCircleListAdapter()
    }

    override fun onCreate() {
        super.onCreate()

        val tvTitle = findViewById<FontWeightTextView>(R.id.tv_title)
        val rvLabels = findViewById<RecyclerView>(R.id.rv_labels)
        rvLabels.adapter = cruAdapter
        // The cast assumes every adapter item is a Circle.
        cruAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as Circle
            tvTitle.text = item.circleName
            actionCallBack?.onCircleSelected(item)
            dismiss()
        }

        cruAdapter.selectedCircleId = cruCircleId
        // 按类型分组处理
        val groupedList = sortCirclesByType(listCircles)
        cruAdapter.setList(groupedList)

        // 设置初始选中项
        listCircles?.find { it.circleId == cruCircleId }?.let {
            tvTitle.text = it.circleName
        }
    }

    /**
     * Null or empty input comes back unchanged. Otherwise the first circle with id "-999999" goes
     * first without a type label, and any other circles with that id are dropped. The rest follow
     * grouped by type, and only the first item of each group shows its label. This sets
     * isShowTypeLabel on the passed objects themselves. Example: types A, B, A become A, A, B,
     * with labels on the first A and on B.
     */
    fun sortCirclesByType(circles: List<Circle>?): List<Circle>? {
        if (circles.isNullOrEmpty()) return circles

        val result = mutableListOf<Circle>()
        // 特殊圈子单独处理
        circles.find { it.circleId == "-999999" }?.let {
            it.isShowTypeLabel = false
            result.add(it)
        }

        // 其他圈子按类型分组
        val otherCircles = circles.filter { it.circleId != "-999999" }
        // A null type is grouped as "unknown". groupBy keeps groups in order of first appearance.
        val groupedMap = otherCircles.groupBy { it.type ?: "unknown" }

        // 重新组织列表，添加分组标题
        groupedMap.forEach { (type, circles) ->
            circles.forEachIndexed { index, circle ->
                circle.isShowTypeLabel = (index == 0)
                result.add(circle)
            }
        }

        return result
    }

    interface OnCircleSelectedListener {
        fun onCircleSelected(circle: Circle)
    }

    override fun getImplLayoutId(): Int {
        return R.layout2.core_pop_publish_selected_circle
    }

}
