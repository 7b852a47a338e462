package post.listener

import android.view.View
import com.talvirel.module_core.post.data.response.CorePostItemResponse

/** The clicks of a post card's like, collect and more views. */
interface PostItemListener {
    fun onPostExposed(view: View, postItemDTO: CorePostItemResponse, curPage: String?)
    fun onPostClicked(view: View, postItemDTO: CorePostItemResponse, curPage: String?)
    fun onPostAction(postItemDTO: CorePostItemResponse, view: View?)
}
