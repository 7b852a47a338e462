package listener

import action.PostAction
import com.talvirel.module_core.post.widget.pop.CorePostActionPop

/** Told which entry of a post card's long-press menu was picked. */
interface PostActionCallback {
    fun onPostAction(postAction: PostAction, pop: CorePostActionPop)
}
