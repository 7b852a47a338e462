/*
 * Offers a bottom-sheet circle picker with a close button, showing the circles in the given order
 * with the current one marked by the adapter. onCreate wires up the close button, attaches the
 * adapter, and spaces items with an item decoration. Tapping an item reports it to actionCallBack
 * when one is set and dismisses the popup.
 */
package com.talvirel.module_core.circle.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.resources4.R
import app.util.DensityUtils
import com.lxj.xpopup.core.BottomPopupView
import com.talvirel.module_core.circle.adapter.CorePublishCircleListAdapter
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.widget.recyclerview.BaseCustomItemDecoration

@SuppressLint("ViewConstructor")
class CorePublishSelectedCirclePop2 constructor(
    context: Context,
    val cruCircleId: String? = null,
    val listCircles: List<Circle>?,
) : BottomPopupView(context) {

    var actionCallBack: OnCircleSelectedListener? = null

    private val cruAdapter by lazy {
        CorePublishCircleListAdapter()
    }

    override fun onCreate() {
        super.onCreate()

        val ivClose = findViewById<AppCompatImageView>(R.id.iv_close)
        val rvLabels = findViewById<RecyclerView>(R.id.rv_labels)

        ivClose.setOnClickListener {
            this@CorePublishSelectedCirclePop2.dismiss()
        }

        // 设置 RecyclerView
        rvLabels.adapter = cruAdapter
        // 12 dp is converted to pixels for the device density and used for both offsets of the
        // divider decoration.
        val spacing = DensityUtils.dpToPx(rvLabels.context, 12f)
        rvLabels.addItemDecoration(
            BaseCustomItemDecoration.createDividerWithOffsets(spacing, spacing)
        )

        cruAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as Circle
            actionCallBack?.onCircleSelected(item)
            this@CorePublishSelectedCirclePop2.dismiss()
        }

        cruAdapter.selectedCircleId = cruCircleId
        // The list is shown as given, without grouping, so each item's isShowTypeLabel keeps
        // whatever value it already has.
        cruAdapter.setList(listCircles)
    }

    interface OnCircleSelectedListener {
        fun onCircleSelected(circle: Circle)
    }

    override fun getImplLayoutId(): Int {
        return R.layout2.core_pop_publish_selected_circle2
    }
}
