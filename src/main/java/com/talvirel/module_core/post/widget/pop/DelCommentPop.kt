/*
 * A bottom popup with confirm and cancel buttons: confirm invokes the listener with true and then
 * dismisses, while cancel only dismisses.
 */
package com.talvirel.module_core.post.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import app.resources4.R
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class DelCommentPop(context: Context, val listener: (Boolean) -> Unit) :
    BottomPopupView(context) {

    public override fun getImplLayoutId(): Int {
        return R.layout2.core_post_del_comment_pop
    }

    public override fun onCreate() {
        super.onCreate()

        // The buttons are looked up after super.onCreate, once the layout from getImplLayoutId is
        // in place; the listener runs before dismiss.
        findViewById<AppCompatTextView>(R.Id.confirm_button).setOnClickListener {
            listener.invoke(true)
            dismiss()
        }

        findViewById<AppCompatTextView>(R.Id.cancel_button).setOnClickListener {
            dismiss()
        }
    }

}
