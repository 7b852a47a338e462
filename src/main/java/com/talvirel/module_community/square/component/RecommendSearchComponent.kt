/*
 * Shows a search bar whose hint text cycles through prompt items in a ScrollTipView and opens
 * SquareSearchActivity when the hint or the search label is tapped. setPrompts always gives the
 * tip view at least one item, while promptList holds only prompts passed in by the caller. An
 * empty promptList therefore marks the built-in placeholder, and both click handlers then open the
 * search page with no prompt. Callers start and stop scrolling, and detaching from the window also
 * stops it.
 */
package com.talvirel.module_community.square.component

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeTextView
import com.talvirel.module_community.square.ui.search.SquareSearchActivity
import com.renvator.module_common.data.response.AppCommonDictResponse
import com.renvator.module_common.widget.tip.ScrollTipView
import community.R
import app.util.Logger
import support.ActivityServiceProxy
import support.AuthServiceProxy

class RecommendSearchComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private lateinit var rlSearchView: RelativeLayout
    private lateinit var searchContainer: ShapeRelativeLayout
    private lateinit var tvSearchView: ShapeTextView
    private lateinit var searchRvTipView: ScrollTipView
    /**
     * Holds only prompts passed to setPrompts, never the placeholder, so its indices match the
     * tips given to searchRvTipView; the search-label click relies on that match.
     */
    val promptList = mutableListOf<AppCommonDictResponse>()
    private val logTag = "RecommendSearchComponent"

    init {
        LayoutInflater.from(context).inflate(R.layout.component_recommend_search, this)
        initViews()
    }

    private fun initViews() {
        rlSearchView = findViewById<RelativeLayout>(R.id.rl_search_view)
        searchContainer = findViewById<ShapeRelativeLayout>(R.id.srl_search_container)
        tvSearchView = findViewById<ShapeTextView>(R.id.tv_search_view)
        searchRvTipView = findViewById<ScrollTipView>(R.id.search_rv_tip_view)
        searchRvTipView.config = AuthServiceProxy(interval = 2000L, isLoop = false)
        // 文案条点击
        searchRvTipView.setOnItemClickListener { view, position, item ->
            if (promptList.isEmpty()) {
                openSearch()
            } else {
                openSearch(item.itemName)
            }
        }
        // 搜索点击
        tvSearchView.setOnClickListener {
            if (promptList.isEmpty()) {
                openSearch()
            } else {
                // Uses the tip currently on screen as both placeholder and search text; with three
                // prompts at position 2, promptList[2].itemName is sent with isSearch true.
                openSearch(promptList[searchRvTipView.currentPosition].itemName, true)
            }
        }
    }

    fun setSearchWeightMargin(rect: Rect) {
        (rlSearchView.layoutParams as LinearLayout.LayoutParams).let { params ->
            params.leftMargin = rect.left
            params.rightMargin = rect.right
            params.topMargin = rect.top
            params.bottomMargin = rect.bottom
            rlSearchView.layoutParams = params
        }
    }

    fun setPrompts(prompts: List<AppCommonDictResponse>?, config: AuthServiceProxy? = null) {
        config?.let {
            searchRvTipView.config = config
        }
        promptList.clear()
        val tips = mutableListOf<AppCommonDictResponse>()
        // Null or empty input still gives the tip view one item, a default entry with text 搜索,
        // while promptList stays empty.
        if (prompts.isNullOrEmpty()) {
            tips.add(AppCommonDictResponse(ActivityServiceProxy.defaultItemCode(), "搜索"))
        } else {
            tips.addAll(prompts)
            promptList.addAll(prompts)
        }
        searchRvTipView.setTips(tips)
    }

    fun startTipScroll() {
        searchRvTipView.startAutoScroll()
    }

    /**
     * 打开
     */
    private fun openSearch(searchPrompt: String? = null, isSearch: Boolean = false) {
        // The prompt always becomes the page placeholder. It is sent as the search text only when
        // isSearch is true, as in the search-label tap.
        Logger.e(logTag, "===searchPrompt:${searchPrompt}===isSearch:===$isSearch")
        SquareSearchActivity.startSearchActivityPage(
            context,
            searchPlaceHolderPromptTxt = searchPrompt,
            searchPromptTxt = if (isSearch) {
                searchPrompt
            } else null
        )
    }

    fun stopTipScroll() {
        searchRvTipView.stopScroll()
    }

    /**
     * 页面销毁
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        searchRvTipView.stopScroll()
    }
}
