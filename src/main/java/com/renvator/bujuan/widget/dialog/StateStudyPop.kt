/*
 * A bottom popup on a transparent background that lists guide stages in a RecyclerView. A tap on a
 * row hands that row's GuideStageStudyEntity to callBack and then dismisses the popup.
 */
package com.renvator.bujuan.widget.dialog

import android.content.Context
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.renvator.bujuan.R
import com.renvator.bujuan.adapter.GuideStageNameAdapter
import com.renvator.module_common.data.response.GuideStageStudyEntity
import app.guide2.GuideManager

class StateStudyPop(context: Context) : BottomPopupView(context) {
    private val adapter: GuideStageNameAdapter by lazy { GuideStageNameAdapter() }

    var callBack:StudyItemCallback? = null

    init {
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.state_study_pop
    }

    override fun onCreate() {
        super.onCreate()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = this.adapter
        // Stages are read from GuideManager each time onCreate() runs.
        this.adapter.setList(GuideManager.getOrCreateInstance().getStages())
        this.adapter.setOnItemClickListener { adapter, view, position ->
            callBack?.let {
                // The cast assumes every list entry is a GuideStageStudyEntity.
                it.onItemSelected(adapter.getItem(position) as GuideStageStudyEntity)
            }
            // Runs whether or not callBack is set, so a tap always closes the popup.
            dismiss()
        }
    }

    interface StudyItemCallback{
        fun onItemSelected(guideStageStudyEntity: GuideStageStudyEntity)
    }

}
