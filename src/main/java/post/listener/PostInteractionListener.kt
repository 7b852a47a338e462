package post.listener

import android.view.View
import com.talvirel.module_core.post.data.response.CorePostItemResponse

/** 卡片回调: the like and collect views of a card end in handleLike and handleCollect */
open class PostInteractionListener : PostItemListener {
    /**
     * Open, so subclasses override only the callbacks they need.
     */
    override fun onPostExposed(view: View, postItemDTO: CorePostItemResponse, curPage: String?) = handleLike(view, postItemDTO, curPage)
    override fun onPostClicked(view: View, postItemDTO: CorePostItemResponse, curPage: String?) = handleCollect(view, postItemDTO, curPage)
    override fun onPostAction(postItemDTO: CorePostItemResponse, view: View?) {}
    open fun handleLike(view: View, postItemDTO: CorePostItemResponse, tag: String?) {}
    open fun handleCollect(view: View, postItemDTO: CorePostItemResponse, tag: String?) {}
    open fun handleMoreAction(postItemDTO: CorePostItemResponse, view: View?) {}
}
