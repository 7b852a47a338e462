/*
 * Covers a post's comments and its poll against the server under Robolectric. It writes a comment
 * with a quick phrase and an @mention, replies to a comment, and has the author like, pin and
 * delete comments. It makes long presses and taps on a comment opened from the home shell, and it
 * votes. Most tests bind a CoreCommonListComponent to a post in a plain activity and, where
 * writing is needed, a CorePostCommentController over the same CoreCommonViewModel, so what the
 * dialogs send shows up in the list. Posts and comments are set up with postJson, and stored
 * results are confirmed by loading the comments again into a fresh view model.
 */
package com.talvirel.module_core.post

import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.comment.Level1CommentItem
import app.comment.Level2CommentItem
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.renvator.bujuan.R
import com.renvator.event.Screens
import com.renvator.module_common.config.http.RxHttpManager
import com.renvator.module_common.data.response.UserDetailInfoResponse
import com.renvator.module_common.manager.UserManager
import com.renvator.module_user.ui.user.homepage.other.OtherPeopleHomePageActivity
import com.talvirel.module_core.post.component.CoreCommonListComponent
import com.talvirel.module_core.post.controllers.CorePostCommentController
import com.talvirel.module_core.post.data.response.common.CoreCommonReqParams
import com.talvirel.module_core.post.data.viewmodel.CoreCommonViewModel
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.user.data.viewmodel.CoreUserViewModel
import com.talvirel.module_core.vote.component.CorePostItemVoteComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.StartScreens
import user.UserSession
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** A post's comments in its list, writing a comment from the post's comment bar, replying to a comment, acting on a comment and voting in a poll. */
@RunWith(RobolectricTestRunner::class)
class PostJobsTest {
    @get:Rule
    val pages = Screens()

    @Test
    fun aCommentWrittenInTheDialog_headsTheListAndIsStoredForThePost() {
        val token = signIn("13800000143")
        UserSession.post("/app/v1/user/auth/real/name", "authType=1&idCard=110101200001011234&name=张三", token)
        UserManager.updateUserDetail(Gson().fromJson(UserSession.post("/app/v1/user/center/detail", "", token), UserDetailInfoResponse::class.java))
        // The user follows 10001 before writing; the mention picked below from the list's first
        // row is expected to be that user.
        UserSession.post("/app/v1/user/follow/action", "followedId=10001", token)
        val activity = pages.open(Robolectric.buildActivity(FragmentActivity::class.java)).get()
        val post = runBlocking { CorePostViewModel().loadPostItem("40002") }!!
        val comments = CoreCommonViewModel()
        val list = CoreCommonListComponent(activity).also { activity.setContentView(it) }
        // The list and, below, the controller share comments, the same view model, so a comment
        // sent from the dialog lands in this list.
        list.bind(activity, activity, comments, post)
        // Post 40002 already has comments on the server; at least two rows are awaited before
        // writing.
        await { list.adapter.data.size >= 2 }

        CorePostCommentController(activity, activity, post, CoreUserViewModel(), CorePostViewModel(), comments)
        // Setting commentActionLiveData to null is what opens the comment dialog through the
        // controller observing it; the dialog is then awaited.
        comments.commentActionLiveData.value = null
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // Selection at 4 puts the cursor after the four characters just typed, which is where the
        // quick phrase goes in.
        val edit = dialog.findViewById<EditText>(R.id.comment_edit_text).apply { setText("写得真好"); setSelection(4) }
        // A quick comment from the server's list goes in at the cursor.
        await { StartScreens().findText(dialog.window!!.decorView) { it == "感谢分享" } != null }
        // The quick phrase rows come from the server, so the phrase is awaited before its tap.
        StartScreens().tap(dialog.window!!.decorView, "感谢分享")
        // Typing @ brings up the mention list; its first row is picked once shown.
        edit.append("@")
        val mentions = dialog.findViewById<RecyclerView>(R.id.mention_user_list)
        await { mentions.getChildAt(0) != null }
        mentions.getChildAt(0).performClick()
        dialog.findViewById<android.view.View>(R.id.submit_button).performClick()

        await { (list.adapter.data.first() as? Level1CommentItem)?.comment?.content?.startsWith("写得真好") == true }
        // The recycler is measured and laid out at 1080 by 1920 so row 0 has a view holder to
        // read.
        val row = list.getRecyclerViewOf().apply { measure(0, 0); layout(0, 0, 1080, 1920) }.findViewHolderForAdapterPosition(0)!!.itemView
        // Spaces are removed before comparing, so the shown text must be the typed words, then the
        // quick phrase, then the mention's @name, in that order.
        assertEquals("写得真好感谢分享@林妈妈", row.findViewById<TextView>(R.id.tv_content).text.toString().replace(" ", ""))
        val reloaded = CoreCommonViewModel()
        reloaded.loadComments(params = CoreCommonReqParams().apply { itemId = "40002" })
        await { reloaded.commentPageLiveData.value != null }
        // A fresh view model loads the post's comments from the server; the comment is found again
        // by its opening words, and its mention must be stored with user id 10001.
        val mine = reloaded.commentPageLiveData.value!!.items.mapNotNull { (it as? Level1CommentItem)?.comment }.first { it.content?.startsWith("写得真好") == true }
        assertEquals(listOf("10001"), mine.atUserInfoList?.map { it.userId })
    }

    @Test
    fun aTapOnAComment_opensTheReplyDialog_andTheReplyIsListedUnderIt() {
        val token = signIn("13800000147")
        UserSession.post("/app/v1/user/auth/real/name", "authType=1&idCard=110101200001011234&name=李四", token)
        UserManager.updateUserDetail(Gson().fromJson(UserSession.post("/app/v1/user/center/detail", "", token), UserDetailInfoResponse::class.java))
        // publish returns the new post's id, and comment publish returns an object whose id
        // becomes the parent of the reply.
        val itemId = postJson("/content/v1/item/publish", """{"content":"哪所学校离地铁近？"}""", token).asString
        val parent = postJson("/content/v1/item/comment/publish", """{"itemId":"$itemId","content":"启明"}""", token).asJsonObject["id"].asString
        val activity = pages.open(Robolectric.buildActivity(FragmentActivity::class.java)).get()
        val post = runBlocking { CorePostViewModel().loadPostItem(itemId) }!!
        val comments = CoreCommonViewModel()
        val list = CoreCommonListComponent(activity).also { activity.setContentView(it) }
        list.bind(activity, activity, comments, post)
        // The controller is created so that a tap on a row opens the reply dialog for that
        // comment.
        CorePostCommentController(activity, activity, post, CoreUserViewModel(), CorePostViewModel(), comments)
        await { list.getRecyclerViewOf().findViewHolderForAdapterPosition(0) != null }
        // Row 0 is the only comment, the one published above.
        list.getRecyclerViewOf().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.comment_edit_text).setText("同意")
        dialog.findViewById<android.view.View>(R.id.submit_button).performClick()

        await { list.adapter.data.any { (it as? Level2CommentItem)?.comment?.content == "同意" } }
        // Exactly one reply must be listed, and it must point at the tapped comment.
        assertEquals(parent, list.adapter.data.filterIsInstance<Level2CommentItem>().single().comment.parentId)
        val reloaded = CoreCommonViewModel()
        reloaded.loadComments(params = CoreCommonReqParams().apply { this.itemId = itemId })
        await { reloaded.commentPageLiveData.value != null }
        // On reload from the server the parent counts the reply, showing it was stored and not
        // only shown locally.
        assertEquals(1, (reloaded.commentPageLiveData.value!!.items.first() as Level1CommentItem).comment.replyCount)
    }

    @Test
    fun thePostsAuthor_likesPinsAndDeletesCommentsFromTheList() {
        val token = signIn("13800000145")
        UserManager.updateUserDetail(Gson().fromJson(UserSession.post("/app/v1/user/center/detail", "", token), UserDetailInfoResponse::class.java))
        val itemId = postJson("/content/v1/item/publish", """{"content":"周末去哪所学校看看？"}""", token).asString
        // Set-up: comment 一 with one reply, and comment 二, so the list holds three rows: two
        // top-level comments and one reply.
        val first = postJson("/content/v1/item/comment/publish", """{"itemId":"$itemId","content":"一"}""", token).asJsonObject["id"].asString
        postJson("/content/v1/item/comment/publish", """{"itemId":"$itemId","parentId":"$first","content":"一的回复"}""", token)
        val second = postJson("/content/v1/item/comment/publish", """{"itemId":"$itemId","content":"二"}""", token).asJsonObject["id"].asString
        val activity = pages.open(Robolectric.buildActivity(FragmentActivity::class.java)).get()
        val post = runBlocking { CorePostViewModel().loadPostItem(itemId) }!!
        val comments = CoreCommonViewModel()
        val list = CoreCommonListComponent(activity).also { activity.setContentView(it) }
        list.bind(activity, activity, comments, post)
        // The three rows are drawn, not only loaded.
        await { list.adapter.data.size == 3 && list.getRecyclerViewOf().findViewHolderForAdapterPosition(2) != null }
        // Index of the top-level row with that comment id; -1 when the comment is not listed.
        fun row(id: String) = list.adapter.data.indexOfFirst { (it as? Level1CommentItem)?.comment?.id == id }
        fun rowView(id: String) = list.getRecyclerViewOf().findViewHolderForAdapterPosition(row(id))!!.itemView
        // Long-presses the row to open its operations dialog and idles so the dialog's list lays
        // out its rows. It clicks the row whose title is action, then lets 300 ms of the main
        // looper pass so the result applies.
        fun menu(id: String, action: String) {
            rowView(id).performLongClick()
            val items = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(app.resources4.R.Id.rv_common_operate)
            shadowOf(Looper.getMainLooper()).idle()
            (0 until items.childCount).map { items.getChildAt(it) }.first { (it as ViewGroup).findViewById<TextView>(R.id.tv_operate_title).text == action }.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }

        // The like goes through the row's thumb icon; the item's likeState and a shown count of
        // "1" confirm it.
        rowView(first).findViewById<android.view.View>(R.id.iv_thumbs_up).performClick()
        await { (list.adapter.data[row(first)] as Level1CommentItem).comment.likeState }
        assertEquals("1", rowView(first).findViewById<TextView>(R.id.tv_like_num).text.toString())

        // Pinning 二 moves it to position 0, ahead of 一.
        menu(second, "置顶")
        await { row(second) == 0 }
        assertEquals(listOf(second, first), list.adapter.data.filterIsInstance<Level1CommentItem>().map { it.comment.id })

        // Deleting needs a second confirm; after it the list drops 一 and its reply together, from
        // three rows to one.
        menu(first, "删除")
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.confirm_button).performClick()
        await { list.adapter.data.size == 1 }
        // This reads the post object passed to bind, so the list is expected to update its comment
        // count in place.
        assertEquals("1", post.itemCountDTO?.commentCount)
        val reloaded = CoreCommonViewModel()
        reloaded.loadComments(params = CoreCommonReqParams().apply { this.itemId = itemId })
        await { reloaded.commentPageLiveData.value != null }
        // The server keeps 二 as the only comment, still pinned.
        assertEquals(true, (reloaded.commentPageLiveData.value!!.items.single() as Level1CommentItem).comment.getIsCommentTop())
    }

    /** C4 by touch from the home shell: a long press on a comment's words, which fill most of its row, shows the row's menu. */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi") // a phone's screen: on the default 470 dp one the feed's first card lies below its bottom
    fun aLongPressOnACommentsWords_showsItsMenu() {
        val (screens, page) = commentOnAPostsPage("13800000981", "启明离地铁最近，步行五分钟")
        // A long press on the comment's text view, found by its exact words.
        screens.longPress(screens.findText(page.window.decorView) { it == "启明离地铁最近，步行五分钟" }!!)
        // The popup's texts list the row's menu entries in this order.
        assertEquals(listOf("收藏", "置顶", "分享", "删除"), screens.popup()?.let { screens.texts(it) })
    }

    /** C4 and C1 by touch: a long press on a comment's @name shows the row's menu and opens nothing; a tap on it then opens that user's page. */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    fun aLongPressOnACommentsAtName_showsItsMenuOnly_andATapThenOpensThatUsersPage() {
        // The comment carries a mention written as @name(id)[label]; the page shows it starting
        // with @林妈妈, which words finds.
        val (screens, page) = commentOnAPostsPage("13800000982", "@林妈妈(10001)[用户] 说启明离地铁最近，步行五分钟")
        fun words() = screens.findText(page.window.decorView) { it.startsWith("@林妈妈") } as TextView
        // A point in the view's coordinates: x is the left padding plus the horizontal offset of
        // character 2, 妈, and y is the top padding plus half the first line's bottom, so both
        // presses land inside the @name.
        val (x, y) = with(words()) { totalPaddingLeft + layout.getPrimaryHorizontal(2) to totalPaddingTop + layout.getLineBottom(0) / 2f } // on 妈 of @林妈妈
        screens.longPress(words(), x, y)
        assertEquals(listOf("收藏", "置顶", "分享", "删除"), screens.popup()?.let { screens.texts(it) })
        // Picking 收藏 closes the popup; after that, no page may have started from lifting the
        // finger.
        screens.tap(screens.popup()!!, "收藏")
        await { screens.popup() == null }
        // By now a page that lifting the finger opened would have started: it opens after a check off the main thread.
        assertEquals(null, shadowOf(page).peekNextStartedActivity())

        // The same point, tapped without a long press, opens the mentioned user's page.
        screens.tap(words(), x = x, y = y)
        await { shadowOf(page).peekNextStartedActivity() != null }
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(OtherPeopleHomePageActivity::class.java.name, opened.component?.className)
        // The page gets the mention's id, 10001, as cru_user_id.
        assertEquals("10001", opened.getStringExtra("cru_user_id"))
    }

    /** A post by [mobile] with one comment, [comment], opened from the home shell's feed by a touch on its card; the post's page. */
    private fun commentOnAPostsPage(mobile: String, comment: String): Pair<StartScreens, android.app.Activity> {
        // The post and its comment are published over HTTP before the home shell is signed in, so
        // its feed lists the card.
        StartScreens.startServer()
        val token = UserSession.signIn(mobile).first
        val itemId = postJson("/content/v1/item/publish", """{"title":"周末看校","content":"哪所学校离地铁近？"}""", token).asString
        postJson("/content/v1/item/comment/publish", """{"itemId":"$itemId","content":"$comment"}""", token)
        val screens = StartScreens(pages = pages)
        val home = screens.signedInHome(mobile).second
        await { screens.findText(home.window.decorView) { it == "周末看校" } != null }
        screens.tap(screens.findText(home.window.decorView) { it == "周末看校" }!!)
        await { shadowOf(home).peekNextStartedActivity() != null }
        val page = screens.follow()!!
        // Waits for the comment on the post's page. substringBefore("(") gives the whole text when
        // it has no bracket, and "@林妈妈" for "@林妈妈(10001)[用户] …", which is how the mention shows.
        await { screens.findText(page.window.decorView) { it.startsWith(comment.substringBefore("(")) } != null }
        return screens to page
    }

    @Test
    fun aVoteOnAPollOption_isCountedAndShownAsChosen() {
        val token = signIn("13800000144")
        // A post with a two-option poll, 启明 and 致远.
        val itemId = postJson("/content/v1/item/publish", """{"content":"选哪所？","voteInfo":{"title":"选哪所","options":["启明","致远"]}}""", token).asString
        val activity = pages.open(Robolectric.buildActivity(FragmentActivity::class.java)).get()
        val post = runBlocking { CorePostViewModel().loadPostItem(itemId) }!!
        val vote = CorePostItemVoteComponent(activity).also { activity.setContentView(it) }
        // The vote component is styled, given its view models and bound, in that order, before any
        // option is clicked.
        vote.applyStyle(clickable = true, showResult = true)
        vote.attachViewModels(CorePostViewModel(), CoreCommonViewModel(), activity)
        vote.bindData(post.voteInfo, post)

        // Option row 0 is 启明; the bound post object's voteInfo is expected to record the vote.
        vote.findViewById<ViewGroup>(R.id.ll_vote_options).getChildAt(0).performClick()
        await { post.voteInfo?.hasVoted == true }
        // A single voter shows as "1人参与".
        assertEquals("1人参与", vote.findViewById<TextView>(R.id.tv_vote_total).text.toString())
        assertEquals(true, post.voteInfo!!.options!!.first { it.optionText == "启明" }.isSelected)
    }

    private fun signIn(mobile: String): String {
        // Stores no user detail; tests that need it call updateUserDetail themselves after signing
        // in.
        StartScreens.startServer()
        val (token, _) = UserSession.signIn(mobile)
        UserManager.setLoggedIn(true)
        RxHttpManager.initNetwork()
        return token
    }

    /**
     * POSTs json with a bearer token over a plain HttpURLConnection, reads the reply as text and
     * returns its data member; a reply that is not a JSON object throws in asJsonObject.
     */
    private fun postJson(path: String, json: String, token: String): JsonElement {
        val c = URL(System.getProperty("app.baseUrl") + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("Authorization", "Bearer $token")
        c.outputStream.use { it.write(json.toByteArray()) }
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject["data"]
    }

    /** Idles until [done] holds: up to a minute, which a busy machine may take. */
    private fun await(done: () -> Boolean) {
        // A one-minute wall-clock deadline. Each pass advances the main looper 50 ms and sleeps 25
        // ms so server replies on other threads arrive. check throws "timed out" once the minute
        // has passed and done still fails.
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(25)
        }
    }
}
