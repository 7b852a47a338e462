/*
 * Shows the post list on the school wiki detail page. It builds a square-card
 * CorePostItemListAdapter, binds it through a PostItemHandler together with its own post and user
 * view models, and opens a post's detail when an item is tapped. All wiring happens in init, so
 * the adapter is ready once the object is constructed. The activity serves as both the context and
 * the lifecycle owner.
 */
package app.admission

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.talvirel.module_core.post.adapter.CorePostItemListAdapter
import com.talvirel.module_core.post.adapter.IPostItemAH
import com.talvirel.module_core.post.adapter.PostCardStyle
import com.talvirel.module_core.post.adapter.PostItemHandler
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import com.renvator.module_common.data.viewmodel.UserViewModel

/**
 * 学校百科详情页的帖子列表。
 *
 * 数据绑定委托给 [PostItemHandler]，视图完全交给 [CorePostItemListAdapter] 渲染，
 * 点击条目打开帖子详情。
 */
class SchoolWikiPostItems(private val activity: ComponentActivity) : IPostItemAH {

    /** 绑定逻辑委托的 [PostItemHandler] 实例。 */
    private val delegate = PostItemHandler()

    /**
     * The safe cast hands the adapter null when the activity is not a FragmentActivity, instead of
     * throwing.
     */
    val listAdapter = CorePostItemListAdapter(activity as? FragmentActivity, PostCardStyle.SQUARE)

    /**
     * Created by a direct constructor call, so each instance owns its own view models.
     */
    private val postViewModel = CorePostViewModel()

    private val userViewModel = UserViewModel()

    init {
        // onBlock 使用接口默认值。
        bindAdapter(activity, postViewModel, userViewModel, listAdapter, activity)
        // The item at the tapped position must be a CorePostItemResponse, or the cast throws.
        listAdapter.setOnItemClickListener { _, _, position ->
            CorePostActivityUtil.openPostItemDetails(
                activity,
                listAdapter.getItem(position) as CorePostItemResponse,
                source = "school_wiki_detail",
            )
        }
    }

    override fun bindAdapter(
        context: Context,
        postVM: CorePostViewModel,
        userVM: UserViewModel?,
        adapter: CorePostItemListAdapter,
        lifecycleOwner: LifecycleOwner,
        onBlock: (Int) -> Unit,
    ) {
        // All arguments are forwarded unchanged, including the default onBlock passed from init.
        delegate.bindAdapter(context, postVM, userVM, adapter, lifecycleOwner, onBlock)
    }

}
