/*
 * Implements TabFragmentProvider by passing every call on to an existing factory or utility. The
 * home, mine and community tabs come from CircleRouter and the newInstance factories, refresh
 * clears cached search history, and checkPrivacy shows a draft-deletion dialog.
 */
package app.service.provider

import android.content.Context
import androidx.fragment.app.Fragment
import com.talvirel.module_community.square.ui.SquareMainFragment
import com.talvirel.module_core.post.ui.draftbox.CorePostDraftBoxFragment
import com.talvirel.module_core.post.utils.CorePostPopUtil
import com.renvator.module_common.services.CircleRouter
import com.renvator.module_common.services.TabFragmentProvider
import core.util.CoreCacheUtil
import javax.inject.Inject

class FragmentServiceImpl @Inject constructor() : TabFragmentProvider {
    override fun getHomeFragment(): Fragment = CircleRouter.getCircleFragment()

    override fun refresh() {
        CoreCacheUtil.clearSearchHistory()
    }

    override fun getMineFragment(): Fragment = CorePostDraftBoxFragment.newInstance()
    override fun getCommunityFragment(): Fragment = SquareMainFragment.newInstance()
    /**
     * The dialog's Boolean result goes to listener unchanged, and CorePostPopUtil decides whether
     * and when that happens.
     */
    override fun checkPrivacy(context: Context, listener: (Boolean) -> Unit) {
        CorePostPopUtil.showDeleteDraftDialog(context){
            listener(it)
        }
    }
}
