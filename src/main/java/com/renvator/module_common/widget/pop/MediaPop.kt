/*
 * Bottom popup offering two media choices: tapping tvImage or tvVideo dismisses the popup and
 * reports 0 or 1 to the listener, while cancel dismisses without reporting anything.
 */
package com.renvator.module_common.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import res.ResourceIds

@SuppressLint("ViewConstructor")
class MediaPop(
    context: Context,
    private val listener: (Int) -> Unit?
) : BottomPopupView(context) {

    /**
     * Bound to the main looper, so each delayed listener call runs on the UI thread 350 ms after
     * the tap, even though the popup has been dismissed by then.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate() {
        super.onCreate()
        val takePhotoText = findViewById<TextView>(ResourceIds.Id.tvImage)
        val selectVideoText = findViewById<TextView>(ResourceIds.Id.tvVideo)
        val cancelText = findViewById<TextView>(ResourceIds.Id.tvCancel)

        // Run the choice after the dismiss animation has finished
        takePhotoText.setOnClickListener {
            dismiss()
            mainHandler.postDelayed({ listener.invoke(0) }, 350)
        }

        selectVideoText.setOnClickListener {
            dismiss()
            mainHandler.postDelayed({ listener.invoke(1) }, 350)
        }

        cancelText.setOnClickListener { dismiss() }
    }

    override fun getImplLayoutId(): Int = ResourceIds.Layout2.layout_media_pop
}
