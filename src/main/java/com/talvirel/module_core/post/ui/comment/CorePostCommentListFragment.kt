/*
 * A thin fragment that reads the post passed through newInstance and binds its layout's
 * CoreCommonListComponent to it. The CoreCommonViewModel comes from activityViewModels, so the
 * list observes the same instance as the host activity and its other fragments.
 */
package com.talvirel.module_core.post.ui.comment

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.module_common.base.BaseFragment
import com.talvirel.module_core.databinding.CoreFragmentPostCommentListBinding
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.viewmodel.CoreCommonViewModel

/** The comments tab of a post's detail page; shares the page's CoreCommonViewModel, so published comments show here. */
class CorePostCommentListFragment : BaseFragment<BaseViewModel, CoreFragmentPostCommentListBinding>() {

    private val commonViewModel: CoreCommonViewModel by activityViewModels()

    override fun initViews(savedInstanceState: Bundle?) {
        // API 33 added the typed getParcelable; older versions use the untyped call.
        val post: CorePostItemResponse? = if (Build.VERSION.SDK_INT >= 33)
            arguments?.getParcelable(ARG_POST_ITEM, CorePostItemResponse::class.java)
        else arguments?.getParcelable(ARG_POST_ITEM)
        // viewLifecycleOwner ends the list's observers when the view is destroyed, not when the
        // fragment is.
        binding.componentCommonListRoot.bind(requireActivity(), viewLifecycleOwner, commonViewModel, post)
    }

    companion object {
        private const val ARG_POST_ITEM = "post_item"

        fun newInstance(postItem: CorePostItemResponse?) = CorePostCommentListFragment().apply {
            // A null post is stored as null, and the list then loads with a null itemId.
            arguments = Bundle().apply { putParcelable(ARG_POST_ITEM, postItem) }
        }
    }
}
