/*
 * Fetches one page of posts for the view model's circle and publishes it to the view model's post
 * live data.
 */
package com.renvator.module_circle_data.vm

import com.renvator.module_circle_data.repo.MainCircleRepository

internal class PostsLoader(
    private val model: MainCircleViewModel,
    private val pageToken: String
) {

    suspend fun load() {
        // The circle id is read again on every load, while the page token stays fixed for the life
        // of this loader.
        val page = MainCircleRepository.getPostPage(model.circleId, pageToken).await()
        model.postsLiveData.value = page
    }
}
