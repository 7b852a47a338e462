package com.renvator.module_circle_data.vm

import com.renvator.module_circle_data.repo.MainCircleRepository

internal class MyCircleLoader(private val model: MainCircleViewModel) {

    suspend fun load() {
        val myCircles = MainCircleRepository.getMyCircles().await()
        // Entries with actionStatus "2" go first, and the rest follow in their original order.
        val (joinedCircles, myCreatedCircles) = myCircles.partition { it.actionStatus == "2" }
        val circles = joinedCircles + myCreatedCircles
        // The decremented value is only computed, never stored.
        if (joinedCircles.isEmpty() || myCreatedCircles.isEmpty()) model.currentPage - 1
        else {
            // The joined count updates only when both groups are non-empty.
            model.setJoinedCount(joinedCircles.size)
        }
        model.myCirclesLiveData.value = circles
    }
}
