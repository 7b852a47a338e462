package post.listener

import android.view.View
import com.talvirel.module_core.post.data.response.CorePostItemResponse

/** 所有回调均为空实现 */
open class PostInteractionListener : PostItemListener {
    /**
     * Open with no-op bodies, so subclasses override only the callbacks they need.
     */
    override fun onPostExposed(view: View, postItemDTO: CorePostItemResponse, curPage: String?) {}
    override fun onPostClicked(view: View, postItemDTO: CorePostItemResponse, curPage: String?) {}
    override fun onPostAction(postItemDTO: CorePostItemResponse, view: View?) {}
}
