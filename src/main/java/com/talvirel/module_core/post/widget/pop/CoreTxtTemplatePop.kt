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
        return R.layout.pop_core_txt_template
    }

    override fun onCreate() {
        super.onCreate()
        var etInput:EditText = findViewById(R.id.et_content)
        var tvConfirm:TextView= findViewById(R.id.tv_confirm)
        etInput.setText(contentText)
        // Places the cursor after the preset text; null content gives position 0.
        etInput.setSelection(contentText?.length ?: 0)
        tvConfirm.setOnClickListener {
            // Surrounding whitespace is dropped, and an empty result is still passed on before
            // dismissing.
            val text = etInput.text.toString().trim()
            listener.invoke(text)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
