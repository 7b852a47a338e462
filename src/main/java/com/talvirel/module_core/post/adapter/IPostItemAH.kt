package com.talvirel.module_core.post.adapter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.renvator.module_common.data.viewmodel.UserViewModel

/** A screen with a post list: PostItemHandler binds the cards' clicks and actions to the list. */
interface IPostItemAH {
    fun bindAdapter(
        context: Context,
        postVM: CorePostViewModel,
        model: UserViewModel?,
        adapter: CorePostItemListAdapter,
        lifecycleOwner: LifecycleOwner,
        onBlock: (index: Int) -> Unit = {},
    ) {
    }
}
