/*
 * Bottom sheet for choosing a sex. Tapping boy or girl dismisses it and then, 350 ms later on the
 * main thread, passes PageState.BOY or PageState.GIRL to the listener given in the constructor.
 */
package com.renvator.module_common.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import resources.ResourceIds
import enums.PageState
import com.lxj.xpopup.core.BottomPopupView

/**
 * 性别选择弹窗
 *
 */
@SuppressLint("ViewConstructor")
class SexCommonPop(context: Context, private val listener: (PageState) -> Unit?) : BottomPopupView(context) {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getImplLayoutId(): Int {
        return ResourceIds.Layout2.base_sex_selected_pop
    }

    override fun onCreate() {
        super.onCreate()
        val btnBoy = findViewById<TextView>(ResourceIds.Id.tv_boy)
        val btnGirl = findViewById<TextView>(ResourceIds.Id.tv_girl)
        val btnCancel = findViewById<TextView>(ResourceIds.Id.tv_cancel)

        btnBoy.setOnClickListener {
            dismiss()
            mainHandler.postDelayed({
                // The listener's nullable return value is ignored.
                listener.invoke(PageState.BOY)
            }, 350)
        }

        btnGirl.setOnClickListener {
            dismiss()
            mainHandler.postDelayed({
                listener.invoke(PageState.GIRL)
            }, 350)
        }

        // Cancel only dismisses, and the listener is never called, so callers receive no result
        // for a cancelled choice.
        btnCancel.setOnClickListener {
            dismiss()
        }
    }
}
