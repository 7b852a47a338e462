/*
 * A full-screen error overlay for a post detail page either lets the user leave, or counts down
 * and then sends the user to the author's user page, finishing the host activity. show must be
 * called with a non-null post to make the overlay visible. The countdown runs in the activity's
 * lifecycleScope and shares the isDismissed flag with the button click, so only one of the two
 * paths navigates.
 */
package com.talvirel.module_core.post.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.resources4.R
import com.talvirel.module_core.databinding.CorePostDetailErrorBinding
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.renvator.library_basics.ext.countDownCoroutines
import com.renvator.library_basics.ext.setClickListener
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setTextFromResource
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.services.UserService
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CorePostErrorDetailComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * The constructor requires a FragmentActivity context, and any other context fails this cast
     * when the view is created.
     */
    private val activity = context as FragmentActivity
    private val binding = CorePostDetailErrorBinding.inflate(LayoutInflater.from(context), this, true)
    private var job: Job? = null
    private var isDismissed = false

    init {
        ViewCompat.setOnApplyWindowInsetsListener(binding.errorContainer) { v, insets ->
            v.updatePadding(
                left = insets.getInsets(WindowInsetsCompat.Type.systemBars()).left,
                top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                right = insets.getInsets(WindowInsetsCompat.Type.systemBars()).right,
                bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            )

            // The container is padded by the system bar sizes, and the insets are returned
            // unconsumed, so child views still receive them.
            insets
        }

        binding.errorIcon.setClickListener {
            activity.finish()
        }
        // Consume clicks on the root
        binding.root.setClickListener {

        }
    }


    fun show(bean: CorePostItemResponse?) {
        // A null post returns before setVisible, leaving the view as it was.
        bean?:return
        val userId = bean.userInfo?.userId
        this.setVisible()

        if (bean.isAnonymityPost()) {
            binding.retryButton.setGone()
        }else{

            binding.retryButton.setClickListener {
                isDismissed = true
                // Setting isDismissed before cancelling keeps the countdown's finish callback from
                // opening the user page a second time.
                job?.cancel()
                UserService.openUserPage(activity,userId)
                activity.finish()
            }

            // Cancelling any earlier job stops countdowns from stacking when show is called again.
            job?.cancel()
            job = activity.lifecycleScope.launch {
                countDownCoroutines(6, {
                    binding.retryButton.setTextFromResource(R.String.core_post_error_countdown, it - 1)
                }, {
                    if (!isDismissed) {
                        UserService.openUserPage(activity,userId)
                        activity.finish()
                    }
                }, this)
            }
        }
    }

}
