/*
 * Wraps circle requests for the UI. The suspend call turns httpRequest's callbacks into a
 * coroutine result. Loading publishes only circles with status "2" to LiveData. A separate helper
 * flattens grouped circle entries into one list and flags the first circle of each group.
 */
package com.talvirel.module_core.circle.data.viewmodel

import androidx.lifecycle.MutableLiveData
import app.circle.repository.CircleRepository
import app.event.EventBus
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.library_basics.ext.httpRequest
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.data.response.CoreUserAllCircleInfoResponse
import com.renvator.module_common.util.LogUtils
import kotlinx.coroutines.suspendCancellableCoroutine

class CoreCircleViewModel : BaseViewModel() {
    // 我的圈子列表
    val circleListLiveData = MutableLiveData<List<CoreUserAllCircleInfoResponse>>()

    /**
     * Resumes with the repository's Boolean on success, posting a change event first when it is
     * true. On any error it resumes with null, so callers must treat null as failure, distinct
     * from false.
     */
    suspend fun performCircleAction(
        circleId: String?,
        actions: String,
        circleType: String?,
        loading: Boolean = false,
    ): Boolean? = suspendCancellableCoroutine { continuation ->
        httpRequest {
            onRequest = {
                CircleRepository
                    .performCircleAction(circleId, actions, circleType)
                    .await().apply {
                        if (this) {
                            // 圈子列表变化
                            EventBus.circleChangedEvent.post(true)
                        }
                        continuation.resume(this)  {}
                    }
            }
            onError = {
                LogUtils.logString(ErrorMessages.getErrorMessage(it))
                continuation.resume(null) {}
            }
            // 显示加载动画
            if (loading) loadingType = 1
        }
    }

    /**
     * 获取所有圈子
     */
    fun loadMyCircles() = httpRequest {
        // Entries whose actionStatus is not "2" are dropped before the list is published.
        onRequest = {
            circleListLiveData.value = CircleRepository
                .loadAllCircles()
                .await()
                .filter { it.actionStatus == "2" }
        }
        requestCode = "/app/v2/circle/my/all"
    }

    /**
     * 将圈子列表按照状态分组
     */
    fun groupCirclesByStatus(circleList: List<CoreUserAllCircleInfoResponse>? = null): List<Circle>? {
        if (circleList.isNullOrEmpty()) return null
        val circles = mutableListOf<Circle>()
        // A null status falls into group "0". groupBy keeps first-seen key order, so the order of
        // groups follows the input.
        val groupedList = circleList.groupBy { it.actionStatus ?: "0" }
        groupedList.keys.forEach g@{ key ->
            // 将该分组下所有圈子合并成一个集合
            val combined = groupedList[key]?.mapNotNull { it.circleList }?.flatten() ?: return@g
            // The index restarts in each group. For example, groups "2" with 3 circles and "1"
            // with 2 circles flag output items 1 and 4.
            combined.forEachIndexed { index, circle ->
                // 设置状态
                if (circle.actionStatus == null) circle.actionStatus = key

                // 判断是否是第一个,以区分圈子列表类型
                circle.isShowTypeLabel = index == 0

                // 设置显示的圈子名称
                if (circle.isShowTypeLabel) {
                    // Every key other than "2" gets the second title, including "0".
                    circle.showGroupTitle = if ("2" == key) "我的圈子" else "我关注的"
                }
                circles.add(circle)
            }
        }
        return circles
    }
}
