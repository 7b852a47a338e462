/*
 * Builds a row of half-screen cards from a recommend response. bindCards first asks the view model
 * whether a word-of-the-day card is present and clears the row. It returns early only when that
 * answer is an explicit false. Otherwise it walks the first entry of the response's arr and adds
 * one view per recognized card type, in list order. setViewModel has to run before bindCards: with
 * no view model the check yields null, and the row is built anyway.
 */
package com.talvirel.module_community.square.component

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.util.DensityUtils
import com.talvirel.module_core.recommend.data.response.RecommendCardResponse
import com.talvirel.module_core.recommend.data.viewmodel.CoreRecommendViewModel
import card.RecommendCardType

/**
 * 半屏卡片容器
 */
class RecommendHalfScreenCardComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var viewModel: CoreRecommendViewModel? = null

    /**
     * 绑定卡片数据
     */
    fun bindCards(data: RecommendCardResponse?) {
        // 是否包含 WORD_DAY 卡片
        val hasWordDayCard = viewModel?.containsWordDayTag(data)

        // 清空
        removeAllViews()
        // 明确不包含时不显示
        if (hasWordDayCard == false)
            // The old views are removed before this return, so a response without the card leaves
            // the row empty rather than showing stale cards.
            return

        // The first entry of arr holds the card type values for this row. The second entry is read
        // by the head hot component.
        val cards = data?.arr?.get(0)
        // 卡片高度
        val cardHeight = DensityUtils.dpToPx(context, 221f)
        // 卡片间距
        val cardMargin = DensityUtils.dpToPx(context, 2f)
        // 卡片宽度
        val cardWidth = (DensityUtils.screenWidth(context) - cardMargin * 2) / 2
        // 已添加的卡片数，只统计识别出的卡片
        var index = 0
        // Unrecognized type values leave the forEach lambda before index++, so index counts only
        // cards that were actually added.
        cards?.forEach { cardType ->
            when (cardType) {
                RecommendCardType.WORD_DAY.value -> {
                    // WORD_DAY 卡片
                    val lp = LayoutParams(LayoutParams.MATCH_PARENT, cardHeight)
                    // The fixed width replaces MATCH_PARENT. For example, a 1080px screen at
                    // density 3 gives margin 6px and cardWidth (1080 - 12) / 2 = 534, so this card
                    // ends up 534 - 12 = 522px wide.
                    lp.width = cardWidth - DensityUtils.dpToPx(context, 4f)
                    if (index == 0)
                        lp.leftMargin = cardMargin
                    else
                        lp.rightMargin = cardMargin
                    val view = RecommendWordDayTipComponent(context)
                    view.layoutParams = lp
                    view.showCard(data?.data?.WORD_DAY)
                    addView(view)
                }
                RecommendCardType.HOT_GROUP.value -> {
                    // 热群
                    val lp = LayoutParams(LayoutParams.MATCH_PARENT, cardHeight)
                    lp.width = cardWidth
                    // The first added card gets a left margin; a later hot group card gets a
                    // double right margin instead.
                    if (index == 0)
                        lp.leftMargin = cardMargin
                    else
                        lp.rightMargin = cardMargin * 2
                    val view = RecommendHotGroupComponent(context)
                    view.layoutParams = lp
                    view.bindData(data?.data?.HOT_GROUP)
                    addView(view)
                }
                else -> return@forEach
            }
            index++
        }
    }

    fun setViewModel(viewModel: CoreRecommendViewModel) {
        this.viewModel = viewModel
    }

}
