/*
 * Shows up to four hot circles as a vertical list inside a LinearLayout. Tapping one sends a
 * homepage_click analytics event and then opens that circle's detail page. The RecyclerView and
 * its adapter are wired once in init, and callers then push data through setCardData.
 */
package com.talvirel.module_community.circle.component

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvator.module_circle.adapter.RecommendHotCircleAdapter
import com.talvirel.module_core.circle.data.response.CoreHotCircleCardInfoResponse
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.CircleRouter
import org.json.JSONObject

class RecommendHotCircleComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val recyclerView: RecyclerView = RecyclerView(context)
    /**
     * Although lazy, the adapter is first read in init when it is attached, so it is built during
     * construction.
     */
    private val adapterLazy = lazy { createAdapter() }

    private val cruAdapter: RecommendHotCircleAdapter by adapterLazy

    init {
        recyclerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }
        addView(recyclerView)
        recyclerView.adapter = cruAdapter
        cruAdapter.setOnItemClickListener { adapter, _, position ->
            val circle = adapter.getItem(position) as Circle
            AnalyticsServiceProxy.track("homepage_click", JSONObject().apply {
                put("is_login", UserManager.hasUser())
                put("homepage_part", "圈子")
                put("homepage_content", circle.circleName)
            })
            // Requires the view's context to be a FragmentActivity; any other context makes this
            // cast throw.
            CircleRouter.openCircleDetail(context as FragmentActivity, circle.circleId)
        }
    }

    fun setCardData(response: CoreHotCircleCardInfoResponse? = null) {
        // A null response or null data leaves the current list untouched; otherwise only the first
        // four entries are kept, so six circles show the first four.
        response?.data?.let {
            cruAdapter.setList(it.take(4))
        }
    }

    private fun createAdapter(): RecommendHotCircleAdapter {
        return RecommendHotCircleAdapter()
    }
}
