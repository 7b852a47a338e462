/*
 * Renders the recommended-posts section of a Compose screen, with a centred header, one embedded
 * post list per post and a load-more footer. Each post row hosts a PostRecyclerView through
 * AndroidView, and all such views in one activity share a recycled-view pool from the
 * activity-keyed map. The SchoolWikiPostItems object is stored in the view's tag, which is how the
 * update, reset and release callbacks find the adapter again. The footer picks its look from the
 * loading flags and binds an inflated layout to that state. The key helpers produce the string
 * keys that the enclosing lazy list uses for posts and footers.
 */
package app.admission

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvirel.module_core.post.component.PostRecyclerView
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.renvator.school.ui.SchoolColors
import resources.ResourceIds

// One pool per activity, shared by its recommended posts so their item views can be recycled
// across rows, and dropped when the activity is destroyed.
private val activityPools = HashMap<ComponentActivity, RecyclerView.RecycledViewPool>()

/**
 * getOrPut runs the block only on the first call for an activity, so each activity gets a single
 * destroy observer and a single pool.
 */
private fun poolFor(activity: ComponentActivity): RecyclerView.RecycledViewPool =
    activityPools.getOrPut(activity) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                activityPools.remove(activity)
            }
        })
        // Keeps up to 12 spare item views of view type 0 in the pool. Other view types use the
        // pool's default limit.
        RecyclerView.RecycledViewPool().apply { setMaxRecycledViews(0, 12) }
    }

/**
 * Builds a one-item post list. The list does not scroll itself, and the outer Compose list handles
 * scrolling.
 */
private fun createPostRecyclerView(
    activity: ComponentActivity,
    response: CorePostItemResponse,
    ctx: Context,
) = PostRecyclerView(ctx).apply {
    layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
    )
    layoutManager = LinearLayoutManager(ctx)
    itemAnimator = null
    isNestedScrollingEnabled = false
    overScrollMode = View.OVER_SCROLL_NEVER
    setRecycledViewPool(poolFor(activity))

    // The callback is stored in the view's tag, and updatePost, clearPostsOnly and resetPostList
    // read it back from there. If the tag is missing or of another type, those three functions do
    // nothing to the adapter.
    val callback = SchoolWikiPostItems(activity)
    this.adapter = callback.listAdapter
    callback.listAdapter.setList(listOf(response))
    this.tag = callback
}

fun clearPostsOnly(rv: PostRecyclerView) {
    (rv.tag as? SchoolWikiPostItems)?.listAdapter?.setList(emptyList())
    rv.setPlaybackActive(false)
}

/**
 * Runs when Compose reuses the view for another item. Emptying the list first makes the next
 * updatePost call rebind it, and scrolling to 0 keeps an old offset from carrying over to the new
 * post.
 */
private fun resetPostList(rv: PostRecyclerView) {
    val adapter = (rv.tag as? SchoolWikiPostItems)?.listAdapter
    adapter?.setList(emptyList())
    rv.stopScroll()
    rv.scrollToPosition(0)
    rv.setPlaybackActive(false)
}

@Composable
fun RecommendHeader() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .width(72.dp)
                .height(1.dp)
                .background(SchoolColors.divider),
        )
        Text(
            text = "为你推荐",
            modifier = Modifier.width(88.dp),
            color = SchoolColors.tertiaryText,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
        Box(
            modifier = Modifier
                .width(72.dp)
                .height(1.dp)
                .background(SchoolColors.divider),
        )
    }
}

/**
 * If no ComponentActivity is found in the context chain, nothing is rendered for this post.
 */
@Composable
fun RecommendPostItem(
    post: CorePostItemResponse,
    modifier: Modifier = Modifier,
) {
    val activity = findActivity(LocalContext.current) ?: return
    // The factory is rebuilt only when the activity or the post instance changes.
    val stableFactory = remember(activity, post) {
        { ctx: Context -> createPostRecyclerView(activity, post, ctx) }
    }
    val stableReset = remember { { rv: PostRecyclerView -> resetPostList(rv) } }
    val stableRelease = remember { { rv: PostRecyclerView -> clearPostsOnly(rv) } }
    // Keyed on post, so a new post instance gives a new update lambda that rebinds the view.
    val stableUpdate = remember(post) { { rv: PostRecyclerView -> updatePost(post, rv) } }
    AndroidView(
        factory = stableFactory,
        modifier = modifier.fillMaxWidth(),
        onReset = stableReset,
        onRelease = stableRelease,
        update = stableUpdate,
    )
}

// Rebinds the list only when it does not already show exactly this post instance.
fun updatePost(response: CorePostItemResponse, rv: PostRecyclerView) {
    val callback = rv.tag as? SchoolWikiPostItems ?: return
    val adapter = callback.listAdapter
    val items = adapter.data
    // Identity check, not equality. After a reset the list is empty (size 0), so the post is set
    // again. If the list already holds this exact instance, no rebind happens.
    if (items.size != 1 || items.last() !== response)
        adapter.setList(listOf(response))
}

@Composable
fun RecommendFooter(
    hasMore: Boolean,
    isLoadingMore: Boolean,
    hasLoadMoreFailed: Boolean,
    onRetryLoadMore: () -> Unit,
) {
    // Loading takes priority over failed. When both branches fall through, the spacer condition
    // can only be true through hasMore. So hasMore=true gives a 60dp card-coloured block, and all
    // false gives an 8dp gap.
    when {
        isLoadingMore -> CommonLoadMoreFooter(FooterState.Loading, onRetryLoadMore)
        hasLoadMoreFailed -> CommonLoadMoreFooter(FooterState.Failed, onRetryLoadMore)
        shouldShowFooterSpacer(hasMore, isLoadingMore, hasLoadMoreFailed) -> Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .background(SchoolColors.bgCard),
        )
        else -> Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Follows baseContext through nested ContextWrappers until it finds an activity. It returns null
 * when a context is not a wrapper or when the chain ends.
 */
private fun findActivity(context: Context): ComponentActivity? {
    var current: Context? = context
    while (current != null) {
        if (current is ComponentActivity) return current
        current = (current as? ContextWrapper)?.baseContext
    }
    return null
}

fun recommendFooterKey(
    index: Int,
    hasMore: Boolean,
    isLoadingMore: Boolean,
    hasLoadMoreFailed: Boolean,
): String {
    // Uses the same priority as RecommendFooter, so a change of state gives a new key. For
    // example, index 3 while loading gives "section_recommend_footer_3_loading".
    val state = when {
        isLoadingMore -> "loading"
        hasLoadMoreFailed -> "failed"
        hasMore -> "idle"
        else -> "end"
    }
    return "section_recommend_footer_${index}_$state"
}

// Falls back to the position when the post has no usable id.
fun recommendPostKey(itemId: String, index: Int): String {
    // Surrounding whitespace is ignored. " 42 " gives "section_recommend_post_42", while a blank
    // id with index 5 gives "section_recommend_post_index_5".
    val trimmed = itemId.trim()
    if (trimmed.isNotEmpty()) {
        return "section_recommend_post_$trimmed"
    }
    return "section_recommend_post_index_$index"
}

fun shouldShowFooterSpacer(
    hasMore: Boolean,
    isLoadingMore: Boolean,
    hasLoadMoreFailed: Boolean,
): Boolean = hasMore || isLoadingMore || hasLoadMoreFailed

@Composable
private fun CommonLoadMoreFooter(
    state: FooterState,
    onRetryLoadMore: () -> Unit,
) {
    // Created once with no keys, so the inflated view survives state changes and only update
    // rebinds it.
    val factory = remember { { ctx: Context -> createFooterView(ctx) } }
    // Re-keyed on state and callback, so a new retry lambda is never skipped by a stale closure.
    val update = remember(state, onRetryLoadMore) { { view: View -> bindFooterState(state, onRetryLoadMore, view) } }
    AndroidView(
        factory = factory,
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(SchoolColors.bgCard),
        update = update,
    )
}

/**
 * The layout is inflated with no parent, so explicit layout params are required. The height is
 * converted from 60dp to pixels, for example 120 px at density 2.0.
 */
private fun createFooterView(ctx: Context) =
    LayoutInflater.from(ctx).inflate(ResourceIds.Layout2.loadMoreFooter, null, false).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (60 * ctx.resources.displayMetrics.density).toInt(),
        )
        // Transparent, so the card background from the Compose modifier shows through.
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
    }

private fun bindFooterState(state: FooterState, onRetryLoadMore: () -> Unit, view: View) {
    val progress = view.findViewById<View>(ResourceIds.Id.footerProgress)
    val error = view.findViewById<View>(ResourceIds.Id.footerError)
    val indicator = view.findViewById<View>(ResourceIds.Id.footerIndicator)
    val text = view.findViewById<View>(ResourceIds.Id.footerText)

    progress.visibility = if (state == FooterState.Loading) View.VISIBLE else View.GONE
    error.visibility = if (state == FooterState.Failed) View.VISIBLE else View.GONE
    // The indicator and text are hidden in every state.
    indicator.visibility = View.GONE
    text.visibility = View.GONE

    // The footer is clickable only in the failed state. In every other state the listener is
    // cleared, so a tap does not trigger a retry.
    view.isClickable = state == FooterState.Failed
    view.setOnClickListener(if (state == FooterState.Failed) android.view.View.OnClickListener { onRetryLoadMore() } else null)
}
