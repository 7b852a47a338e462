package com.renvator.module_common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.renvator.library_basics.ext.dipToPxInt
import Lf.b_2
import Mf.a_2
import Mf.c
import Mf.d
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import res.R

/**
 * Tab strip over CommonNavigator with one title per entry in tabs; a tap only reports the tapped
 * index through cb.
 */
@SuppressLint("ViewConstructor")
class ComMagNav(private val context: Context, private val tabs: List<String>, private val cb: (index: Int) -> Unit) : CommonNavigator(context) {
    init {
        adapter = object : a_2() {
            // The title count follows tabs.size, so an empty list gives no titles.
            override fun a(): Int {
                return tabs.size
            }

            override fun c(context: Context, i: Int): d {
                // Normal and selected text sizes below are both 16f, so only the colour marks the
                // selected tab.
                val simplePagerTitleView: LinePagerTitleView = LinePagerTitleView(context)
                simplePagerTitleView.setText(tabs[i])
                // 10dp of horizontal padding on each side of the title text.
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
                    // i is captured per title, so cb gets this title's own position.
                    cb(i)
                }
                return simplePagerTitleView
            }

            // The indicator is a rounded line, 4 high and 32 wide, 10 above the bottom.
            override fun b(context: Context): c {
                val indicator: BaseLinePagerIndicator = BaseLinePagerIndicator(context)
                indicator.mode = 2
                // 线的高度
                indicator.lineHeight = b_2.a(context, 4.0).toFloat()
                // 线的宽度
                indicator.lineWidth = b_2.a(context, 32.0).toFloat()
                // 距离底部距离
                indicator.yOffset = b_2.a(context, 10.0).toFloat()
                // 两端的弧度
                indicator.roundRadius = b_2.a(context, 6.0).toFloat()
                // 缓慢滑动
                indicator.startInterpolator = AccelerateInterpolator()
                // 加速滑动
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                return indicator
            }
        }
    }
}
