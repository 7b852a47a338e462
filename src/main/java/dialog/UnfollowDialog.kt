/*
 * Asks the user to confirm an unfollow in a common confirm popup and runs the callback only when
 * the popup reports true; cancelling or any other result does nothing.
 */
package dialog

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import androidx.fragment.app.FragmentActivity
import com.renvator.module_common.util.BasePopUtils

object UnfollowDialog {
    fun showUnfollowConfirm(context: Context, callBack: () -> Unit) {
        // Throws ClassCastException if the context is not a FragmentActivity.
        val activity: Activity = context as FragmentActivity
        // Popup width rate is 0.4 only for the exact landscape request; any other orientation
        // value, including sensor landscape, gets 0.7.
        val percent = if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            0.4f
        } else {
            0.7f
        }
        BasePopUtils.showCommonConfirm(
            activity,
            titleTxt = "确定不再关注?",
            message = "",
            cancelTxt = "取消",
            confirmTxt = "确定",
            isShowContentView = false,
            widthRate = percent,
            dismissByTouchOutside = false
        ) { flag ->
            if (flag == true) {
                callBack()
            }
        }

    }
}
