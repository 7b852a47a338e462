/*
 * Bottom sheet with up to three text buttons. Their visibility and labels are read from the public
 * fields only when onCreate runs, so callers set the fields or call setButtons before showing it.
 * Each tap dismisses the sheet first. The matching SaveAlbumListener method is called only 350 ms
 * later on the main thread, so the dismiss can finish before the caller reacts. With no listener
 * set, a tap only dismisses.
 */
package com.renvator.module_common.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import res.ResourceIds
import com.lxj.xpopup.core.BottomPopupView
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible

/**
 * 保存底部弹框
 *
 */
@SuppressLint("ViewConstructor")
class SaveAlbumPop
    (context: Context) : BottomPopupView(context) {

    // By default only the second button is shown, and the third keeps its 取消 label but stays
    // hidden unless showBtn3 is set.
    var showBtn1: Boolean = false
    var showBtn2: Boolean = true
    var showBtn3: Boolean = false

    var btnText1: String? = null
    var btnText2: String? = null
    var btnText3: String? = "取消"

    var listener: SaveAlbumListener? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    interface SaveAlbumListener {
        fun onBtn1Click()

        fun onBtn2Click()

        fun onBtn3Click()
    }
    // Every omitted argument is reset to its default rather than kept, so setButtons(showBtn1 =
    // true) also sets the first two labels back to null and the third to 取消.
    fun setButtons(
        showBtn1: Boolean = false,
        showBtn2: Boolean = true,
        showBtn3: Boolean = false,
        btnText1: String? = null,
        btnText2: String? = null,
        btnText3: String? = "取消"
    ){
        this.showBtn1 = showBtn1
        this.showBtn2 = showBtn2
        this.showBtn3 = showBtn3

        this.btnText1 = btnText1
        this.btnText2 = btnText2
        this.btnText3 = btnText3
    }

    override fun getImplLayoutId(): Int {
        return ResourceIds.Layout2.popSaveAlbum
    }

    override fun onCreate() {
        super.onCreate()
        val btn1 = findViewById<TextView>(ResourceIds.Id.firstButton)
        val btn2 = findViewById<TextView>(ResourceIds.Id.secondButton)
        val btn3 = findViewById<TextView>(ResourceIds.Id.cancelButton)

        btn1.text = btnText1
        btn2.text = btnText2
        btn3.text = btnText3

        if (showBtn1) {
            btn1.setVisible()
        } else {
            btn1.setGone()
        }

        if (showBtn2) {
            btn2.setVisible()
        } else {
            btn2.setGone()
        }

        if (showBtn3) {
            btn3.setVisible()
        } else {
            btn3.setGone()
        }

        btn1.setOnClickListener {
            dismiss()
            // The handler is bound to the main looper, so the delayed callback runs on the UI
            // thread after the dismiss has been started.
            mainHandler.postDelayed({
                listener?.onBtn1Click()
            }, 350)
        }
        btn2.setOnClickListener {
            dismiss()
            mainHandler.postDelayed({
                listener?.onBtn2Click()
            }, 350)
        }
        btn3.setOnClickListener {
            dismiss()
            mainHandler.postDelayed({
                listener?.onBtn3Click()
            }, 350)
        }
    }

}
