/*
 * Shows a tab strip over one shared content box, with one tab per recognized hot card type.
 * bindData clears both containers and hides the view when the view model reports no hot tag.
 * Otherwise it reads the second entry of arr, appending a title and a content view for each known
 * type, so that titles and contentViews stay index-aligned. It then rebuilds the tabs and selects
 * currentIndex, which survives rebinds. The view starts gone and becomes visible only at the end
 * of a successful bindData.
 */
package com.talvirel.module_community.square.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.hjq.shape.layout.ShapeFrameLayout
import com.talvirel.module_community.circle.component.RecommendHotCircleComponent
import com.talvirel.module_core.recommend.data.response.RecommendCardResponse
import com.talvirel.module_core.recommend.data.viewmodel.CoreRecommendViewModel
import com.renvator.library_basics.ext.getColor
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import app.util.DensityUtils
import community.R
import theme.ResourceIds
import card.RecommendCardType
import card.HotCardType

/**
 * 推荐页头部热门组件
 */
class RecommendHeadHotComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * While this is null, bindData's show check yields null and the section is built and shown.
     */
    private var viewModel: CoreRecommendViewModel? = null

    //标签容器
    private var tabContainer: RelativeLayout? = null

    //标签下的内容容器
    private var cardContainer: ShapeFrameLayout? = null

    // 是否初始化
    private var initialized = false

    // 默认选中的标签
    private var currentIndex = 0

    // 标签文字
    private val titles = mutableListOf<String?>()

    // 当前展示的标签
    private val tabViews = mutableListOf<TextView>()

    // 标签对应的内容视图
    private val contentViews = mutableListOf<View>()

    init {
        // The layout is attached to this FrameLayout, so findViews must run after inflating to
        // find tab_container and card_container.
        LayoutInflater.from(context).inflate(R.layout.layout_recommend_head_hot, this, true)
        findViews()
        initOptionalViews()
        this.setGone()
    }

    private fun initOptionalViews() {

    }

    private fun findViews() {
        tabContainer = findViewById(R.id.tab_container)
        cardContainer = findViewById(R.id.card_container)
    }

    /**
     * 展示热门数据
     */
    fun bindData(data: RecommendCardResponse?) {
        // 是否应该展示
        val shouldShow = viewModel?.containsHotTag(data)
        tabContainer?.removeAllViews()
        cardContainer?.removeAllViews()
        // Only an explicit false hides the section; a null result falls through and builds the
        // tabs.
        if (shouldShow == false) {
            // 热门推荐
            this.setGone()
            return
        }
        // 清空数据
        titles.clear()
        tabViews.clear()
        contentViews.clear()

        // 解析数据
        val cards = data?.arr?.get(1)
        // The when has no else, so unknown type values add neither a title nor a view, and titles
        // and contentViews keep the same length. Every content view goes into cardContainer, and
        // selectTab later hides all but one.
        cards?.forEach {
            when (it) {
                RecommendCardType.HOT_GROUP.value -> {
                    // 热群
                    titles.add(data?.data?.HOT_GROUP?.title)
                    val view = RecommendHotGroupComponentV2(context)

                    view.bindData(data?.data?.HOT_GROUP)
                    cardContainer?.addView(view)
                    contentViews.add(view)
                }
                HotCardType.HOT_ITEM.value -> {
                    // 热点
                    titles.add(data?.data?.HOT_ITEM?.title)
                    val view = RecommendHotComponent(context)
                    view.bindData(data?.data?.HOT_ITEM)
                    cardContainer?.addView(view)
                    contentViews.add(view)
                }
                HotCardType.HOT_TOPIC.value -> {
                    // 热门话题
                    titles.add(data?.data?.HOT_TOPIC?.title)
                    val view = RecommendHotTopicComponent(context)
                    view.bindData(data?.data?.HOT_TOPIC)
                    cardContainer?.addView(view)
                    contentViews.add(view)
                }
                HotCardType.HOT_AREA.value -> {
                    // 热门领域
                    titles.add(data?.data?.HOT_AREA?.title)
                    val view = RecommendHotCircleComponent(context)
                    view.setCardData(data?.data?.HOT_AREA)
                    cardContainer?.addView(view)
                    contentViews.add(view)
                }

            }
        }
        // Runs on the first bind only, so a tab the user picked is kept when data is bound again.
        if (!initialized) {
            // 没有初始化，默认选中热门话题
            initialized = true
            // Prefers the hot topic tab; for example, types [HOT_GROUP, HOT_TOPIC] give index 1.
            currentIndex = contentViews.indexOfFirst { it is RecommendHotTopicComponent }
            // indexOfFirst returns -1 when HOT_TOPIC is absent.
            if (currentIndex == -1) {
                currentIndex = 0
            }
        }
        // Handles a rebind with fewer tabs: if index 3 was selected and only 2 titles come back, 3
        // > 1 resets it to 0. With no titles, 0 > -1 also resets it to 0, and no tabs are built.
        if (currentIndex > titles.size - 1) {
            // 当前选择的底标大于内容集合
            currentIndex = 0
        }
        // 创建标签页
        buildTabs()
        // 选中当前标签
        selectTab(currentIndex)
        this.setVisible()
    }

    /**
     * 创建标签页
     */
    private fun buildTabs() {
        // Holds the previous tab's generated id so each later tab can be placed RIGHT_OF it; its
        // initial 0 is never used, because index 0 takes another branch.
        var preId = 0
        titles.forEachIndexed { index, title ->
            val tabView = LayoutInflater
                .from(context)
                .inflate(R.layout.item_recommend_head_hot_tab, tabContainer, false)
            val tab = tabView.findViewById<TextView>(R.id.tab_title)
            tab.text = title
            // 默认样式
            val tabPaddingTop = DensityUtils.dpToPx(context, 9f)
            val tabPaddingBottom = DensityUtils.dpToPx(context, 4f)
            // The cast holds because the item was inflated against the RelativeLayout tabContainer
            // with attachToRoot false, which gives RelativeLayout params.
            val lp = tabView.layoutParams as RelativeLayout.LayoutParams
            // A generated id is needed because the next tab anchors to this one by id.
            val tabId = View.generateViewId()
            tab.id = tabId
            when (index) {
                0 -> {
                    // 第一个
                    val paddingH = DensityUtils.dpToPx(context, 10f)
                    // The first tab has 10dp start padding and 30dp end padding.
                    tab.setPadding(paddingH, tabPaddingTop, paddingH * 3, tabPaddingBottom)
                    lp.addRule(RelativeLayout.ALIGN_START)
                }
                1 -> {
                    val offset = DensityUtils.dpToPx(context, 10f)
                    val paddingH = offset * 3
                    tab.setPadding(paddingH, tabPaddingTop, paddingH, tabPaddingBottom)
                    // The negative margin pulls this tab 30dp left, over the previous tab's
                    // trailing padding, so the tab backgrounds overlap. At density 3, offset is
                    // 30px, paddingH is 90px and leftMargin is -90px.
                    lp.leftMargin = -offset * 3
                    lp.addRule(RelativeLayout.RIGHT_OF, preId)
                }
                else -> {
                    val offset = DensityUtils.dpToPx(context, 10f)
                    val paddingH = offset * 3
                    tab.setPadding(paddingH, tabPaddingTop, paddingH, tabPaddingBottom)
                    lp.leftMargin = -offset * 3
                    lp.addRule(RelativeLayout.RIGHT_OF, preId)
                }
            }
            tab.layoutParams = lp
            // The listener captures this tab's index and stores it in currentIndex, so the choice
            // persists into the next bindData.
            tab.setOnClickListener {
                if (currentIndex != index) {
                    currentIndex = index
                    selectTab(index)
                }
            }
            // 记录标签
            tabViews.add(tab)
            // 添加标签到容器
            tabContainer?.addView(tab)
            // 记录标签ID
            preId = tabId
        }
    }

    /**
     * 选中某个标签
     */
    private fun selectTab(index: Int) {
        // Corners of the content box: with the first tab selected, its top-left corner stays
        // square so the box joins that tab; any other selection rounds both top corners.
        // intoBackground applies the builder.
        val builder = cardContainer?.shapeDrawableBuilder
        // 默认样式
        val radius = DensityUtils.dpToPx(context, 10f).toFloat()
        tabViews.forEachIndexed { position, view ->
            if (index == position) {
                if (index == 0) {
                    builder?.setTopLeftRadius(0f)
                    builder?.setTopRightRadius(radius)
                    view.setBackgroundResource(R.drawable.bg_head_hot_tab_first)
                } else {
                    builder?.setTopLeftRadius(radius)
                    builder?.setTopRightRadius(radius)
                    view.setBackgroundResource(R.drawable.bg_head_hot_tab)
                }
                builder?.setBottomLeftRadius(radius)
                builder?.setBottomRightRadius(radius)
                builder?.intoBackground()
                view.setTextColor(getColor(ResourceIds.ColorTokens.tabTextActive))
                // Indexing contentViews by tab position relies on tabViews being built from
                // titles, which are the same length and order as contentViews.
                contentViews[position].setVisible()
            } else {
                view.setTextColor(getColor(ResourceIds.ColorTokens.tabTextNormal))
                view.setBackgroundResource(android.R.color.transparent)
                contentViews[position].setGone()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun setViewModel(viewModel: CoreRecommendViewModel) {
        this.viewModel = viewModel
    }
}
