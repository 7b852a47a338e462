/*
 * Shows the watch tips popup through XPopup with dragging, back-press dismissal and outside-touch
 * dismissal turned off, and its height capped at 60% of the screen height.
 */
package app.tips

import android.content.Context
import app.util.DensityUtils
import com.talvirel.module_core.circle.widget.pop.CoreCircleWatchTipsPop
import com.lxj.xpopup.XPopup

/**
 * 手表提示弹窗辅助工具
 */
object WatchTipsPopupShower {

    fun show(context: Context) {
        CoreCircleWatchTipsPop(context).also {
            // 弹窗高度为屏幕高度的 60%
            val popupHeight = (DensityUtils.getScreenHeight(context) * 0.6f).toInt()
            val builder = XPopup.Builder(context)
            builder.enableDrag(false)
            builder.dismissOnBackPressed(false)
            builder.dismissOnTouchOutside(false)
            builder.maxHeight(popupHeight)
            builder
                .enableDrag(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(it)
                .show()
        }
    }
}
