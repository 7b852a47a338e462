/*
 * Bottom popup that shows contentText in an edit field and, when the confirm text is tapped,
 * passes the trimmed input to listener and then dismisses itself.
 */
package com.talvirel.module_core.post.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import android.widget.EditText
import android.widget.TextView
import app.resources4.R
import com.lxj.xpopup.core.BottomPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

@SuppressLint("ViewConstructor")
class CoreTxtTemplatePop(
    context: Context,
    val contentText: String?,
    val listener: (String) -> Unit,
) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout2.core_pop_txt_template
    }

    override fun onCreate() {
        super.onCreate()
        var etInput:EditText = findViewById(R.id.template_edit_text)
        var tvConfirm:TextView= findViewById(R.id.template_text_view)
        etInput.setText(contentText)
        // Puts the cursor after the last character; a null contentText puts it at 0.
        etInput.setSelection(contentText?.length ?: 0)
        tvConfirm.setOnClickListener {
            // Surrounding whitespace is removed, and an empty result is still passed on.
            val text = etInput.text.toString().trim()
            listener.invoke(text)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
