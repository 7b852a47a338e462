/*
 * Shows a centered tips popup whose confirm button records the tips as shown through
 * AdService.GetDialogAdRoutine and then closes it.
 */
package com.talvirel.module_core.circle.widget.pop

import android.content.Context
import app.resources4.R
import app.tips.AdService
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.CenterPopupView

class CoreCircleWatchTipsPop constructor(context: Context) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        findViewById<ShapeTextView>(R.id.tv_confirm).setOnClickListener {
            // The flag is recorded before dismiss, so pressing confirm always stores it even
            // though the popup closes immediately.
            AdService.GetDialogAdRoutine.setTipsShown(true)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout2.core_pop_circle_watch_tips
    }

}
