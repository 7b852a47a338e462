/*
 * Builds a MagicIndicator CommonNavigator whose adapter makes one text title per entry in tabs and
 * one shared line indicator under them. The adapter is installed in init, so the count and the
 * titles both come from the tabs list given at construction. A tap on a title only passes its
 * index to cb; any page change is left to that callback.
 */
package com.renvator.module_common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.renvator.library_basics.ext.dipToPxInt
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import res.R
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

@SuppressLint("ViewConstructor")
class ComMagNav(private val context: Context, private val tabs: List<String>, private val cb: (index: Int) -> Unit) : CommonNavigator(context) {
    init {
        adapter = object : CommonNavigatorAdapter() {
            // The navigator asks for this many titles, so each position from 0 to tabs.size - 1
            // gets one title view.
            override fun getCount(): Int {
                return tabs.size
            }

            // The position i is used both to index tabs and as the value later passed to cb, so
            // titles and callback indices stay aligned with the list order.
            override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                val simplePagerTitleView: LinePagerTitleView = LinePagerTitleView(context)
                simplePagerTitleView.setText(tabs[i])
                simplePagerTitleView.setPadding(dipToPxInt(10), 0, dipToPxInt(10), 0)
                // 常态下的字体颜色
                simplePagerTitleView.normalColor = context.getColor(R.color.colorNormal)
                // 选中状态的颜色
                simplePagerTitleView.selectedColor = context.getColor(R.color.colorSelected)
                // 常态字体大小
                simplePagerTitleView.setNormalTextSize(16f)
                // 选中状态字体大小
                simplePagerTitleView.setSelectedTextSize(16f)
                // 点击事件
                simplePagerTitleView.setOnClickListener {
                    // The lambda captures i when the view is built, so each title reports its own
                    // fixed position.
                    cb(i)
                }
                return simplePagerTitleView
            }

            // Each size below goes through UIUtil.dip2px, so the line keeps the same physical size
            // across screen densities.
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator: BaseLinePagerIndicator = BaseLinePagerIndicator(context)
                indicator.mode = 2
                // 线的高度
                indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                // 线的宽度
                indicator.lineWidth = UIUtil.dip2px(context, 32.0).toFloat()
                // 距离底部距离
                indicator.yOffset = UIUtil.dip2px(context, 10.0).toFloat()
                // 两端的弧度
                indicator.roundRadius = UIUtil.dip2px(context, 6.0).toFloat()
                // 缓慢滑动
                indicator.startInterpolator = AccelerateInterpolator()
                // 加速滑动
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                return indicator
            }
        }
    }
}
