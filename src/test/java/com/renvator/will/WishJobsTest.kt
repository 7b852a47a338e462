package com.renvator.will

import app.ui.state.UiState
import app.will.ActionType
import app.will.router.DetailRoute
import app.will.router.ListRoute
import com.renvator.event.Screens
import com.renvator.event.awaitMain
import user.UserSession
import com.renvator.will.data.vm.WillDetailViewModel
import com.renvator.will.data.vm.WillHomeViewModel
import com.renvator.will.data.vm.WillListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartScreens
import android.app.Activity
import androidx.activity.ComponentActivity
import com.renvator.will.util.WillShareUtil
import com.renvator.will.util.FulfillingPopUtil
import com.renvator.will.ui.widget.pop.FulfillingSuccessPop
import org.junit.Assert.assertNotNull
import org.robolectric.shadows.ShadowDialog
import will.R
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.renvator.module_common.ui.SimpleWebActivity
import com.luck.picture.lib.entity.LocalMedia
import com.renvator.will.adapter.FulfillingTaskAdapter
import com.renvator.module_common.router.AppUri
import com.renvator.module_common.services.WillServiceProxy
import com.renvator.will.ui.fulfilling.FulFillingTaskActivity
import com.renvator.will.ui.offer.OfferCertificationActivity
import com.renvator.will.ui.offer.OfferCertificationResultActivity
import java.io.File
import java.time.Duration
import org.robolectric.shadows.ShadowChoreographer
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.lifecycleScope
import com.renvator.will.ui.component.refresh.PagingContainer
import com.renvator.will.ui.widget.DiffusionContainer
import kotlinx.coroutines.launch

@RunWith(RobolectricTestRunner::class)
class WishJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    @get:Rule
    val pages = Screens()

    /** Viewing a wish (W3) and blessing it raises its bless count on the detail. */
    @Test
    fun blessAWish() {
        UserSession.signIn("13800000001").first
        val vm = WillDetailViewModel(DetailRoute("70001"))
        vm.loadWillDetail()
        awaitMain { vm.detailState !is UiState.Loading }
        val before = vm.willInfo!!.counts?.blessCount ?: 0
        vm.willAction(ActionType.ActionBless)
        awaitMain { (vm.willInfo!!.counts?.blessCount ?: 0) > before }
        assertEquals(before + 1, vm.willInfo!!.counts!!.blessCount)
    }

    /** A wish's bless list pages on: once the list says it has no more, scrolling to its end asks for no further page. */
    @Test
    fun listAsksNoMoreOnceItHasNone() {
        val host = pages.open(Robolectric.buildActivity(ComponentActivity::class.java)).get()
        val list = LazyListState()
        var hasMore by mutableStateOf(true)
        var loads = 0
        host.setContent {
            PagingContainer(usePullToRefresh = false, hasMore = hasMore, onLoadMore = { loads++ }, state = list) { items(50) { Text("祝福$it") } }
        }
        awaitMain { list.layoutInfo.totalItemsCount > 0 }
        hasMore = false
        host.lifecycleScope.launch { list.scrollToItem(50) }
        awaitMain { list.firstVisibleItemIndex > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(0, loads)
    }

    /** My wishes (W4) lists the signed-in user's own wish, not the placeholder card. */
    @Test
    fun myWishesListsOwnWish() {
        UserSession.signIn("13800000002").first
        val vm = WillListViewModel(ListRoute("70001"))
        vm.fetchMyWills(true)
        awaitMain { vm.myWills !is UiState.Loading }
        assertFalse(vm.isWillListEmpty())
        assertEquals(0, vm.initialIndex)
    }

    /** The wish home (W1) shows the public wishes with the count from the page's extra, and reads the campaign config. */
    @Test
    fun wishHomeListsWishesAndConfig() {
        UserSession.signIn("13800000003").first
        val vm = WillHomeViewModel()
        vm.fetchMyWills()
        vm.fetchConfig()
        awaitMain { vm.getListState() is UiState.Success && vm.getWishEntry() != null }
        val wishes = vm.getListState().getData()!!
        assertTrue(wishes.isNotEmpty())
        assertEquals(wishes.size.toString(), vm.getTotal())
        assertTrue(vm.getInEffectivePeriod())
    }

    /** The wish home (W1) opens from its route through the wish service: WillActivity shows the lantern count from the server. */
    @Test
    fun wishHomeOpensOnItsRoute() {
        UserSession.signIn("13800000003").first
        val counter = Regex("当前已有 [1-9]\\d* 盏灯正在飞往梦校")
        onRoute(AppUri.WILL_HOME_PATH) { texts ->
            awaitMain { texts().any { counter.matches(it) } }
            assertTrue(texts().toString(), texts().any { counter.matches(it) })
        }
    }

    /** My wishes (W4) from its route: the owner's wish card shows its words and the way to fulfil it. */
    @Test
    fun myWishesScreenShowsOwnWish() {
        UserSession.signIn("13800000002").first
        onRoute(AppUri.WILL_LIST_PATH) { texts ->
            awaitMain { texts().contains("希望拿到心仪大学的录取通知书") }
            assertTrue(texts().toString(), texts().contains("前往还愿"))
        }
    }

    /** A wish's page (W3) from its link: the wish's words and its bless button with the count. */
    @Test
    fun wishPageOpensFromLink() {
        UserSession.signIn("13800000003").first
        onRoute(AppUri.WILL_DETAIL_PATH, hashMapOf("wishId" to "70001")) { texts ->
            awaitMain { texts().contains("希望拿到心仪大学的录取通知书") }
            assertTrue(texts().toString(), texts().any { Regex("(已祝福|祝福TA)\\(\\d+\\)").matches(it) })
        }
    }

    /** A wish's page (W3) whose wish fails to load: the toolbar's share button leaves the page as it is instead of crashing. */
    @Test
    fun shareOnAWishThatFailedToLoad() {
        UserSession.signIn("13800000003").first
        val screen = onRoute(AppUri.WILL_DETAIL_PATH, hashMapOf("wishId" to "79999")) { texts ->
            awaitMain { texts().contains("当前内容加载失败") }
        }
        // The share button is the rightmost of the toolbar's buttons.
        val buttons = nodes(screen.window.decorView).filter { SemanticsActions.OnClick in it.config }
        val top = buttons.minOf { it.boundsInRoot.top }
        buttons.filter { it.boundsInRoot.top == top }.maxBy { it.boundsInRoot.right }.config[SemanticsActions.OnClick].action!!()
        assertTrue(composeTexts(screen).contains("当前内容加载失败"))
    }

    /**
     * Fulfil (W5) and certify an offer (W6): my wishes' 前往还愿 opens the task page, whose 活动规则 shows the rule text; the page shows the wish's time and lists the offer upload apart from the post; tapping the
     * upload opens the certification, whose chosen photo is uploaded and submitted, and the task page then shows it done.
     */
    @Test
    fun fulfilTasksAndCertifyOffer() {
        UserSession.signIn("13800000002").first
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // My wishes' 前往还愿 opens the wish's tasks page.
        tap(onRoute(AppUri.WILL_LIST_PATH) { texts -> awaitMain { texts().contains("前往还愿") } }, "前往还愿")
        val tasks = pages.open(Robolectric.buildActivity(FulFillingTaskActivity::class.java, app.nextStartedActivity))
        val uploads = tasks.get().binding.lockedContent.uploadRecycler
        val adapter = uploads.adapter as FulfillingTaskAdapter
        awaitMain { adapter.data.isNotEmpty() }
        // 活动规则 shows the rule text that the server keeps.
        StartScreens().tap(tasks.get().window.decorView, "活动规则")
        awaitMain { StartScreens().popup()?.let { StartScreens().findText(it) { t -> t.startsWith("1. 上传录取通知书") } } != null }
        assertNotNull(StartScreens().popup()?.let { StartScreens().findText(it) { t -> t.startsWith("1. 上传录取通知书") } })
        // The header reads the wish's time (the detail's deadline), not null.
        assertTrue(tasks.get().binding.statusText.text.toString(), Regex("【祈愿/还愿时间】：\\d{4}-\\d{2}-\\d{2} .+").matches(tasks.get().binding.statusText.text))
        assertEquals(listOf("WISH_FULFILL_POST"), (tasks.get().binding.lockedContent.postRecycler.adapter as FulfillingTaskAdapter).data.map { it.taskType })
        val upload = adapter.data.indexOfFirst { it.taskType == "UPLOAD_OFFER" }
        uploads.measure(0, 0); uploads.layout(0, 0, 1000, 2000)
        uploads.findViewHolderForAdapterPosition(upload)!!.itemView.performClick()

        val offer = pages.open(Robolectric.buildActivity(OfferCertificationActivity::class.java, shadowOf(tasks.get()).nextStartedActivity)).get()
        assertTrue(StartScreens().texts(offer.window.decorView).containsAll(listOf("Offer认证", "上传录取通知书")))
        val photo = File.createTempFile("offer", ".png").apply { writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47)) }
        offer.onImageSelected(LocalMedia().apply { realPath = photo.path; path = photo.path })
        offer.binding.buttonBinding.goButton.performClick()
        awaitMain { offer.isFinishing }
        assertEquals(OfferCertificationResultActivity::class.java.name, shadowOf(offer).nextStartedActivity.component!!.className)
        tasks.pause().resume()
        awaitMain { adapter.data.any { it.taskType == "UPLOAD_OFFER" && it.status == "1" } }
        assertEquals("1", adapter.data.first { it.taskType == "UPLOAD_OFFER" }.status)

        // A wish with every task done: my wishes' 前往领奖 claims the reward and opens its page.
        val token = UserSession.signIn("13800000008").first
        val wish = UserSession.post("/app/v1/wishes", "circleId=20001&content=想去启明国际学校&anonymityFlag=0", token).asJsonObject["wishId"].asString
        for (task in listOf("UPLOAD_OFFER&offerUploadUrl=offer.png", "WISH_FULFILL_POST"))
            UserSession.post("/app/v1/wishes/fulfill-task/submit", "wishId=$wish&taskType=$task", token)
        tap(onRoute(AppUri.WILL_LIST_PATH) { texts -> awaitMain { texts().contains("前往领奖") } }, "前往领奖")
        awaitMain { app.peekNextStartedActivity()?.component?.className == SimpleWebActivity::class.java.name }
        assertEquals(SimpleWebActivity::class.java.name, app.nextStartedActivity?.component?.className)
    }

    /** The task page's glow keeps its colour and alpha when it is set to no blur. */
    @Test
    fun glowWithoutBlurKeepsItsColour() {
        val glow = DiffusionContainer(RuntimeEnvironment.getApplication()).apply { addView(View(context)); setShadowBlurRadius(0f); setShadowColor(Color.RED); setShadowAlpha(0.5f) }
        var drawn = 0 to 0
        glow.drawShadow(object : Canvas() { override fun drawPath(path: Path, paint: Paint) { drawn = (paint.color and 0xFFFFFF) to paint.alpha } })
        assertEquals(0xFF0000 to 127, drawn)
    }

    /** Share a wish (W7): its poster share asks the server for the wish's QR code, then opens the poster pop. */
    @Test
    fun shareWishAsPoster() {
        UserSession.signIn("13800000001").first
        val vm = WillDetailViewModel(DetailRoute("70001"))
        vm.loadWillDetail()
        awaitMain { vm.detailState !is UiState.Loading }
        val host = pages.open(Robolectric.buildActivity(ComponentActivity::class.java)).get()
        WillShareUtil.shareWill(vm.willInfo!!, host)
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.rv_share_channel))
    }

    /** The reward pop, handed a themed wrapper of its screen (as a view inflated with a theme holds), still fills its text instead of crashing. */
    @Test
    fun rewardPopOnAThemedContextShowsItsText() {
        val host = pages.open(Robolectric.buildActivity(ComponentActivity::class.java)).get()
        val pop = FulfillingPopUtil.showSuccessPop(android.view.ContextThemeWrapper(host, host.theme), "70001") as FulfillingSuccessPop
        awaitMain { pop.tvRuleView.text.isNotEmpty() }
        assertTrue(pop.tvRuleView.text.startsWith("经不卷祈愿官的核验"))
    }

    /** Opens [path] through the wish service, checks WillActivity's texts and hands the screen back. */
    private fun onRoute(path: String, args: HashMap<String, Any>? = null, check: (texts: () -> List<String>) -> Unit): Activity {
        // Frames come only as the clock moves, so the screens' endless animations don't hold the looper busy.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val app = RuntimeEnvironment.getApplication()
        WillServiceProxy.registerRouteHandler(app, AppUri.fromPath(path, args))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WillActivity::class.java.name, intent.component!!.className)
        val screen = pages.open(Robolectric.buildActivity(WillActivity::class.java, intent)).get()
        check { composeTexts(screen) }
        return screen
    }

    /** Taps the Compose button that shows [word] on [screen]: the smallest clickable node under the word's centre. */
    private fun tap(screen: Activity, word: String) {
        val list = nodes(screen.window.decorView)
        val at = list.first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == word } }.boundsInRoot.center
        list.filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.contains(at) }.minBy { it.boundsInRoot.width * it.boundsInRoot.height }
            .config[SemanticsActions.OnClick].action!!()
    }

    /** The Compose nodes under [view], each control with its texts merged in. */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts that the activity's Compose content shows. */
    private fun composeTexts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.children.forEach(::walk)
        }
        fun find(v: View) {
            if (v is RootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            else if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        find(activity.window.decorView)
        return out
    }
}
