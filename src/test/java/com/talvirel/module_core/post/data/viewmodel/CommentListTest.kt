/*
 * Exercises a post's comment list end to end and in isolation. CoreCommonViewModel loads comments
 * from the server started by StartScreens into a page of Level1CommentItem and Level2CommentItem
 * rows, and CoreCommonListComponent shows them and expands reply groups on tap. CommentListManager
 * reorders pinned comments and removes comment groups from an adapter, and onCommentPublished
 * updates the post's comment count and emits the new reply row. The list-only tests build rows by
 * hand with the l1, l2 and ids helpers.
 */
package com.talvirel.module_core.post.data.viewmodel

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.comment.CommentItem
import app.comment.CommentListManager
import app.comment.ExpandRepliesItem
import app.comment.Level1CommentItem
import app.comment.Level2CommentItem
import com.renvator.event.Screens
import com.renvator.event.awaitMain
import com.talvirel.module_core.post.adapter.CoreCommonListAdapter
import com.talvirel.module_core.post.component.CoreCommonListComponent
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.talvirel.module_core.post.data.response.CorePostItemCountResponse
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.response.common.CoreCommonReqParams
import com.talvirel.module_core.post.data.response.common.CorePublishCommentPackagingResponse
import com.talvirel.module_core.post.data.response.common.CorePublishCommentReqParams
import com.talvirel.module_core.post.data.response.common.CorePublishCommentResultResponse
import com.talvirel.module_core.post.data.response.common.CoreCommonResponse
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import start.StartScreens
import user.UserSession

@RunWith(RobolectricTestRunner::class)
class CommentListTest {
    @get:Rule
    val pages = Screens()

    /** C1: a visitor opens a post's comments; each comment is followed by its replies, and one with more replies than listed offers the rest ("展开N条回复"), which a tap lists under it; a refresh lists them again. */
    @Test
    fun commentsOfAPost_listTopLevelThenItsReplies() {
        StartScreens.startServer()
        val vm = CoreCommonViewModel()
        vm.loadComments(params = CoreCommonReqParams().apply { itemId = "40002"; childCount = 2 })
        // Polls for up to 10 seconds, idling the main looper so that posted LiveData updates run;
        // the loop also ends when loading fails, and then the !! below throws.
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
        // Clearing the page first lets the wait below tell the second load's result from the
        // first; the reload must give the same rows in the same order, compared by uniqueId.
        vm.commentPageLiveData.value = null
        vm.loadComments(params = CoreCommonReqParams().apply { itemId = "40002"; childCount = 2 })
        awaitMain { vm.commentPageLiveData.value != null }
        assertEquals(items.map { it.uniqueId }, vm.commentPageLiveData.value!!.items.map { it.uniqueId })

        // A fresh post is built through the server API with one root comment of four replies and a
        // second of three, so that both roots get an expand row.
        val token = UserSession.signIn("13800000148").first
        val itemId = UserSession.post("/content/v1/item/publish", """{"content":"哪所学校食堂好？"}""", token, "application/json").asString
        val root = UserSession.post("/content/v1/item/comment/publish", "itemId=$itemId&content=启明", token).asJsonObject["id"].asString
        val replies = (1..4).map { UserSession.post("/content/v1/item/comment/publish", "itemId=$itemId&parentId=$root&content=回复$it", token).asJsonObject["id"].asString }
        val root2 = UserSession.post("/content/v1/item/comment/publish", "itemId=$itemId&content=北辰", token).asJsonObject["id"].asString
        (1..3).forEach { UserSession.post("/content/v1/item/comment/publish", "itemId=$itemId&parentId=$root2&content=回复$it", token) }
        val activity = pages.open(Robolectric.buildActivity(FragmentActivity::class.java)).get()
        val list = CoreCommonListComponent(activity).also { activity.setContentView(it) }
        // The post is loaded under runBlocking and must not be null before it is bound.
        list.bind(activity, activity, CoreCommonViewModel(), runBlocking { CorePostViewModel().loadPostItem(itemId) }!!)
        // Adapter index of the expand row under the top-level comment with this id, or -1 once a
        // tap has removed it.
        fun expand(id: String) = list.adapter.data.indexOfFirst { it is ExpandRepliesItem && it.parentId == id }
        // Rows after the given top-level comment up to the first row that is not a reply, that is,
        // its listed replies.
        fun under(id: String) = list.adapter.data.dropWhile { (it as? Level1CommentItem)?.comment?.id != id }.drop(1).takeWhile { it is Level2CommentItem }
        awaitMain { expand(root) != -1 && expand(root2) != -1 }
        // The four-reply root offers 2 more replies before any tap.
        assertEquals("展开2条回复", (list.adapter.data[expand(root)] as ExpandRepliesItem).showExpandRepliesTxt)
        // The later of the two comments is expanded first, so its replies must not land under the earlier one.
        for (id in listOf(root, root2).sortedByDescending { expand(it) }) {
            // Scrolling first makes the row's view holder exist; the index is looked up again
            // after each wait because expanding shifts the rows below it.
            list.getRecyclerViewOf().scrollToPosition(expand(id))
            awaitMain { list.getRecyclerViewOf().findViewHolderForAdapterPosition(expand(id)) != null }
            list.getRecyclerViewOf().findViewHolderForAdapterPosition(expand(id))!!.itemView.performClick()
            awaitMain { expand(id) == -1 }
            assertEquals(-1, expand(id))
        }
        // After both taps each root lists all of its replies: 4 and 3.
        assertEquals(listOf(4, 3), listOf(root, root2).map { under(it).size })
        // The replies under root keep the order in which they were published.
        assertEquals(replies, under(root).map { (it as Level2CommentItem).comment.id })
    }

    /** C4's list rules: a routed group stays at the head; a new pin replaces the old, which goes back by its index. */
    @Test
    fun pinningAndUnpinning_keepTheRoutedGroupFirstAndReturnTheOldTopToItsPlace() {
        // Rows: routed group R with reply r, pinned A, B with reply b1, then C; commentIndex
        // values 5, 1, 2 and 3 decide where an unpinned comment goes back.
        val list = listOf(l1("R", 5, routed = true), l2("r", "R"), l1("A", 1, top = true), l1("B", 2), l2("b1", "B"), l1("C", 3))
        val manager = CommentListManager()
        // Pinning C puts it right after the routed group, and A, the old top, returns by index 1
        // to sit before B.
        val pinned = manager.updateTopComment(list, (list[5] as Level1CommentItem).comment)
        assertEquals(listOf("R", "r", "C", "A", "B", "b1"), ids(pinned))
        // The flags change on the comment objects themselves: C is now top and A is not.
        assertEquals(listOf(true, false), listOf(list[5], list[2]).map { (it as Level1CommentItem).comment.getIsCommentTop() })
        // Passing the now-pinned C again unpins it, so C goes back by index 3 behind B's group.
        assertEquals(listOf("R", "r", "A", "B", "b1", "C"), ids(manager.updateTopComment(pinned, (list[5] as Level1CommentItem).comment)))
    }

    /** C4: deleting a comment takes its replies and expand row and counts 1 + replyCount; a reply lowers its parent's count. */
    @Test
    fun removingAComment_takesItsGroupAndCountsItsReplies() {
        val adapter = CoreCommonListAdapter(pages.open(Robolectric.buildActivity(FragmentActivity::class.java)).get())
        val a = l1("A", 1, replies = 5)
        // A has replyCount 5 with two replies listed and an expand row; B has one reply.
        adapter.setList(listOf(a, l2("a1", "A"), l2("a2", "A"), ExpandRepliesItem("A", "A", 3, "2"), l1("B", 2, replies = 1), l2("b1", "B")))
        val manager = CommentListManager()
        // Removing A drops A, a1, a2 and the expand row, yet returns 1 + 5 = 6 from A's
        // replyCount, not the four rows removed.
        assertEquals(6, manager.removeComment(adapter, a.comment, 0))
        assertEquals(listOf("B", "b1"), ids(adapter.data))
        // Removing reply b1 at position 1 returns 1 and lowers B's replyCount from 1 to 0.
        assertEquals(1, manager.removeComment(adapter, (adapter.data[1] as Level2CommentItem).comment, 1))
        assertEquals(listOf("B"), ids(adapter.data))
        assertEquals(0, (adapter.data[0] as Level1CommentItem).comment.replyCount)
    }

    /** C3: a reply to an anonymous comment on a post with no comment count yet counts 1, then 2, and leaves the replied-to sender as it was. */
    @Test
    fun replyingToAnAnonymousComment_countsFromNoneAndKeepsItsSender() {
        val vm = CoreCommonViewModel()
        // The post's count object starts with no commentCount set.
        val post = CorePostItemResponse(itemId = "1", itemCountDTO = CorePostItemCountResponse())
        val sender = OtherUserInfoResponse(userId = "7", userName = "启明", avatar = "a.png", anonymityName = "匿名")
        val surface = Level1CommentItem(CoreCommonResponse(id = "A", anonymous = true, sendUserInfo = sender))
        // A reply to the top-level comment surface turns the unset count into 1, and the next
        // reply turns it into 2.
        vm.onCommentPublished(post, CorePublishCommentPackagingResponse(CorePublishCommentResultResponse("B")), CorePublishCommentReqParams(content = "回复"), surface)
        assertEquals("1", post.itemCountDTO!!.commentCount)
        vm.onCommentPublished(post, CorePublishCommentPackagingResponse(CorePublishCommentResultResponse("C")), CorePublishCommentReqParams(content = "再回复"), surface)
        assertEquals("2", post.itemCountDTO!!.commentCount)
        assertEquals(listOf("启明", "a.png"), listOf(sender.userName, sender.avatar))
        // The reply row names the replied-to user by the sender's anonymityName, since the comment
        // is anonymous.
        assertEquals("匿名", (vm.publishCommentLiveData.value as Level2CommentItem).comment.replayUserName)
    }

    /**
     * Builds a top-level row; routed is set on the row as isExitRouterComment, not on the comment.
     */
    private fun l1(id: String, index: Int, top: Boolean = false, routed: Boolean = false, replies: Int = 0) =
        Level1CommentItem(CoreCommonResponse(id = id, commentIndex = index, isTop = top, replyCount = replies), isExitRouterComment = routed)

    /**
     * Builds a reply whose root and parent are both the given id.
     */
    private fun l2(id: String, root: String) = Level2CommentItem(root, root, CoreCommonResponse(id = id, rootId = root, parentId = root))

    /**
     * Ids of a row list; a row that is neither a Level1CommentItem nor a Level2CommentItem throws
     * ClassCastException.
     */
    private fun ids(items: List<CommentItem>) = items.map { (it as? Level1CommentItem)?.comment?.id ?: (it as Level2CommentItem).comment.id }
}
