package com.talvirel.module_core.post.data.viewmodel

import android.os.Looper
import app.comment.Level1CommentItem
import app.comment.Level2CommentItem
import com.talvirel.module_core.post.data.response.common.CoreCommonReqParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartScreens

@RunWith(RobolectricTestRunner::class)
class CommentListTest {

    /** C1: a visitor opens a post's comments; each comment is followed by its replies. */
    @Test
    fun commentsOfAPost_listTopLevelThenItsReplies() {
        StartScreens.startServer()
        val vm = CoreCommonViewModel()
        vm.loadComments(params = CoreCommonReqParams().apply { itemId = "40002"; childCount = 2 })
        val end = System.currentTimeMillis() + 10_000
        while (vm.commentPageLiveData.value == null && vm.loadFailedLiveData.value != true) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val items = vm.commentPageLiveData.value!!.items
        assertEquals("50001", (items[0] as Level1CommentItem).comment.id)
        assertEquals("50002", (items[1] as Level2CommentItem).comment.id)
        assertEquals("50001", (items[1] as Level2CommentItem).rootId)
    }
}
