package tabs

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.renvator.bujuan.data.viewmodel.MainViewModel

/**
 * Shows one tab page at a time in the home container: a page is added on its first show and
 * hidden, not removed, when another is shown.
 */
class FragmentSwitcher(
    private val fragmentManager: FragmentManager,
    @IdRes private val containerId: Int,
    initialTarget: Fragment,
    mainViewModel: MainViewModel? = null
) {
    private var current: Fragment? = null

    init {
        show(initialTarget)
    }

    fun show(target: Fragment) {
        if (target === current) return
        val transaction = fragmentManager.beginTransaction()
        current?.let { transaction.hide(it) }
        if (target.isAdded) transaction.show(target) else transaction.add(containerId, target)
        transaction.commitNowAllowingStateLoss()
        current = target
    }
}
