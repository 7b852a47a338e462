/*
 * Bottom popup with a title, a content text, a full text carrying clickable link spans, and a
 * confirm button. Callers fill the fields through the setters before the popup is created, because
 * onCreate reads them only once. Tapping a link opens SimpleWebActivity with that link's text and
 * url. Confirming runs listener and then dismisses.
 */
package com.renvator.module_common.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.renvator.library_basics.ext.setClickableSpans
import com.renvator.module_common.ui.SimpleWebActivity
import resources.R
import span.ClickSpanListener
import span.ClickableText

@SuppressLint("ViewConstructor")
class BasePrivacyPop(
    context: Context,
    val listener: () -> Unit
) :
    BottomPopupView(context) {

    private var title: String? = null
    private var contentText: String = ""
    private var confirmText: String? = null
    private var fullText: String = ""
    /**
     * Holds a color resource id, not a resolved color, and is passed to setClickableSpans
     * unchanged.
     */
    private var linkColor: Int = R.color.blue1
    /**
     * Public and mutable, so callers may also edit it directly before onCreate runs.
     */
    val clickTexts = mutableListOf<ClickableText>()

    override fun getImplLayoutId(): Int {
        return R.layout.base_privacy_pop
    }

    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(R.id.title)
        val tvContent = findViewById<TextView>(R.id.content)
        val tvConfirmText = findViewById<TextView>(R.id.confirm)

        // A null or empty title or confirm text falls back to a built-in default. An empty content
        // text leaves whatever text the layout already has.
        if (!TextUtils.isEmpty(title)) tvTitle.text = title else tvTitle.text = "请阅读并同意以下条款"
        if (!TextUtils.isEmpty(contentText)) tvContent.text = contentText
        if (!TextUtils.isEmpty(confirmText)) tvConfirmText.text = confirmText else tvConfirmText.text = "同意并继续"
        // The spans are built over fullText and clickTexts, not over contentText.
        tvContent.setClickableSpans(
            fullText,
            linkColor,
            clickTexts,
            object : ClickSpanListener {
                override fun onClick(widget: View, clickText: ClickableText) {
                    SimpleWebActivity.start(context, clickText.text, clickText.url)
                }
            })
        // The listener runs before the popup is dismissed.
        tvConfirmText.setOnClickListener {
            listener.invoke()
            dismiss()
        }
    }


    /**
     * setContent
     */
    fun setContent(contentText: String = "") {
        // Only stores the value, so calling this after onCreate does not change the view.
        this.contentText = contentText
    }

    /**
     * setTitle
     */
    fun setTitle(title: String = "") {
        this.title = title
    }

    /**
     * setFullText
     */
    fun setFullText(fullText: String) {
        this.fullText = fullText
    }

    /**
     * setTexts
     */
    fun setTexts(title: String = "", contentText: String = "", fullText: String) {
        // fullText has no default, while title and content default to empty, which leads to the
        // fallbacks in onCreate.
        setTitle(title)
        setContent(contentText)
        setFullText(fullText)
    }

    /**
     * setMutableClickTexts
     */
    fun setMutableClickTexts(
        clickTexts: List<ClickableText>?
    ) {
        // A null or empty list keeps the previous entries. A non-empty list replaces them.
        if (!clickTexts.isNullOrEmpty()) {
            this.clickTexts.clear()
            this.clickTexts.addAll(clickTexts)
        }
    }


}
