/*
 * Awaits recommended circles from the repository and stores them in the view model's hot circle
 * live data.
 */
package com.renvator.module_circle_data.vm

import com.renvator.module_circle_data.repo.MainCircleRepository

internal class HotCircleLoader(private val model: MainCircleViewModel) {

    suspend fun load() {
        model.hotCircleLiveData.value = MainCircleRepository.getRecommendedCircles().await()
    }
}
