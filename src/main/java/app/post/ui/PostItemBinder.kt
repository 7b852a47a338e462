/*
 * Builds a post list adapter with its own post and user view models, and on construction wires
 * item clicks to open the tapped post's details. The same init block then binds the adapter and
 * view models through bindAdapter, which forwards every argument unchanged to a private
 * PostItemHandler. The activity serves as context, click handler target and lifecycle owner.
 */
package app.post.ui

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.talvirel.module_core.post.adapter.CorePostItemListAdapter
import com.talvirel.module_core.post.adapter.IPostItemAH
import com.talvirel.module_core.post.adapter.PostItemHandler
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import com.renvator.module_common.data.viewmodel.UserViewModel

class PostItemBinder(
    activity:FragmentActivity
): IPostItemAH {

    private val handler: PostItemHandler = PostItemHandler()

    val postAdapter: CorePostItemListAdapter = CorePostItemListAdapter(activity)
    private val postViewModel: CorePostViewModel = CorePostViewModel()
    private val userViewModel: UserViewModel = UserViewModel()
    init {

        // Property initializers run before init, so the adapter and both view models already exist
        // here.
        postAdapter.setOnItemClickListener{ _, _, position ->
            CorePostActivityUtil.openPostItemDetails(activity, postAdapter.getItem(position))
        }
        bindAdapter(activity, postViewModel, userViewModel, postAdapter, activity)
    }


    override fun bindAdapter(
        context: Context,
        postVM: CorePostViewModel,
        model: UserViewModel?,
        adapter: CorePostItemListAdapter,
        lifecycleOwner: LifecycleOwner,
        onBlock: (Int) -> Unit
    ) {
        handler.bindAdapter(context, postVM, model, adapter, lifecycleOwner, onBlock)
    }
}
