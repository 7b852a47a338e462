/*
 * Bottom popup that lists five fixed playback speeds and reports the one the user taps. onCreate
 * attaches a lazily created BaseVideoSpeedAdapter to the recycler, hands it the caller's current
 * speed and then the list, and wires the cancel text to dismiss. The listener's onProgress
 * receives the float speed of the tapped row.
 */
package com.renvator.module_common.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.renvator.module_common.adapter.BaseVideoSpeedAdapter
import com.renvator.module_common.callback.ProgressCallback
import app.model.VideoSpeedInfo
import resources.ResourceIds

/**
 * Lint warns because the class lacks the standard View constructors, so it can only be built in
 * code, not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class BaseVideoSpeedPop(
    context: Context,
    val videoSpeed: Float? = 1f,
    val listener: ProgressCallback
) : BottomPopupView(context) {

    val videoSpeedList = listOf(
        VideoSpeedInfo("0.75X", 0.75f),
        VideoSpeedInfo("1.0X（默认）", 1f),
        VideoSpeedInfo("1.5X", 1.5f),
        VideoSpeedInfo("2.0X", 2f),
        VideoSpeedInfo("3.0X", 3f)
    )

    val cruAdapter: BaseVideoSpeedAdapter by lazy {
        BaseVideoSpeedAdapter()
    }

    init {
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreate() {
        super.onCreate()
        val rvSpeed = findViewById<RecyclerView>(ResourceIds.Id.recycler_view)
        val tvClose = findViewById<AppCompatTextView>(ResourceIds.Id.tv_cancel_view)

        rvSpeed.adapter = cruAdapter
        // Given before setList, so rows bound from the new list can already compare against it.
        cruAdapter.selectedSpeed = videoSpeed
        cruAdapter.setList(videoSpeedList)

        tvClose.setOnClickListener { dismiss() }
        // A tapped row reports its speed, for example 1.5f for "1.5X", and then closes. The
        // popup keeps no choice of its own.
        cruAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as VideoSpeedInfo
            listener.onProgress(item.speed)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = ResourceIds.Layout.base_video_speed
}
