/*
 * Routes circle-related navigation requests to concrete screens and supplies the circle fragments
 * that host screens embed. It implements CircleNavigator, so callers depend only on that
 * interface. Only startCircleActivity checks its input and gates the launch through
 * PhoneBindingRouter.runIfAvailable. The other methods start their activity directly and pass
 * nullable ids through unchanged.
 */
package app.circle

import android.content.Intent
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.renvator.module_circle.ui.AllCircleActivity
import com.renvator.module_circle.ui.CircleActivity
import com.renvator.module_circle.ui.CircleIndexFragment
import com.renvator.module_circle.ui.CircleMainFragment
import com.renvator.module_circle.ui.FollowRecommendCircleFragment
import com.renvator.module_circle.ui.UserCircleActivity
import com.renvator.module_common.services.PhoneBindingRouter
import com.renvator.module_common.services.CircleNavigator
import java.io.Serializable

class CircleServiceImpl : CircleNavigator {
    companion object {
        const val tag = "CircleServiceImpl"
    }

    override fun startCircleActivity(
        activity: ComponentActivity,
        valueId: String?,
        sourceId: String?
    ) {
        // A null id is logged and dropped, so nothing launches. An empty string is not caught
        // here.
        if (valueId == null) {
            Log.d(tag, "startCircleActivity: id is null")
            return
        }
        Log.d(tag, "startCircleActivity: $valueId")
        // The launch sits inside the lambda, so whether CircleActivity opens depends on what
        // runIfAvailable decides for this activity.
        PhoneBindingRouter.runIfAvailable(activity) {
            CircleActivity.start(activity, valueId, sourceId)
        }
    }

    override fun openCircleDetail(activity: ComponentActivity, id: String?) {
        CircleActivity.start(activity, id)
    }

    override fun openMyCircle(activity: ComponentActivity, userId: String?) {
        UserCircleActivity.start(activity, userId)
    }

    override fun startAllCircleActivity(
        activity: ComponentActivity,
        sourceId: String?,
        from: String?
    ) {
        val intent = Intent(activity, AllCircleActivity::class.java)
        // The cast to Serializable? selects the putExtra(String, Serializable) overload for these
        // nullable strings.
        intent.putExtra("ad_source_key", sourceId as Serializable?)
        intent.putExtra("extra_category_code", from as Serializable?)
        activity.startActivity(intent)
    }

    override fun getMyCircleFragment(): Fragment = FollowRecommendCircleFragment.newInstance()
    /**
     * Each call builds a new fragment, so the caller owns it and gets no shared instance.
     */
    override fun getAllCircleFragment(): CircleIndexFragment {
        return CircleIndexFragment()
    }

    override fun getCircleFragment(): CircleMainFragment = CircleMainFragment.newInstance()
}
