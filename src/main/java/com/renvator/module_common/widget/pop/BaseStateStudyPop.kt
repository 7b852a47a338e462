/*
 * Bottom popup listing the guide stages held by UserManager. Picking a stage reports it to
 * callBack and closes the popup. The list is loaded once in onCreate, and the popup's own
 * background is made transparent at construction.
 */
package com.renvator.module_common.widget.pop

import android.content.Context
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.renvator.module_common.adapter.BaseGuideStageStudyEntityAdapter
import com.renvator.module_common.data.response.GuideStageStudyEntity
import com.renvator.module_common.manager.UserManager
import resources.R

/**
 * @Description
 * 指定阶段的课程
 *
 */
class BaseStateStudyPop(context: Context) : BottomPopupView(context) {

    private val adapter: BaseGuideStageStudyEntityAdapter by lazy {
        BaseGuideStageStudyEntityAdapter()
    }

    /**
     * May be null. A selection then only dismisses the popup.
     */
    var callBack: StageSelectListener? = null

    override fun getImplLayoutId(): Int = R.layout.base_pop_state_child_study

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // The stages are read once on creation, so later changes in UserManager are not shown.
        adapter.setList(UserManager.getGuideStages())
        adapter.setOnItemClickListener { adapter, view, position ->
            callBack?.onStageSelected(adapter.getItem(position) as GuideStageStudyEntity)
            dismiss()
        }
    }


    init {
        setBackgroundColor(Color.TRANSPARENT)
    }

    interface StageSelectListener {
        fun onStageSelected(stageEntity: GuideStageStudyEntity)
    }


}
