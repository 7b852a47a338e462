package com.renvator.module_circle_data.vm

import com.renvator.module_circle_data.repo.MainCircleRepository

internal class MyCircleLoader(private val model: MainCircleViewModel) {

    suspend fun load() {
        val myCircles = MainCircleRepository.getMyCircles().await()
        // Entries with actionStatus "2" go first, and the rest follow in their original order.
        val (joinedCircles, myCreatedCircles) = myCircles.partition { it.actionStatus == "2" }
        val circles = joinedCircles + myCreatedCircles
        if (joinedCircles.isEmpty() || myCreatedCircles.isEmpty()) model.currentPage -= 1
        // The joined count follows every load, also when all or none of the circles are joined.
        model.setJoinedCount(joinedCircles.size)
        model.myCirclesLiveData.value = circles
    }
}
