/*
 * Leaves a circle on the user's request and, once the repository reports that the removal
 * succeeded, opens the school authentication flow from the current top activity.
 */
package com.renvator.module_circle_data.vm

import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_circle_data.repo.CircleIndexRepo
import androidx.activity.ComponentActivity
import com.renvator.library_basics.ext.getTopActivity
import com.renvator.module_common.services.AuthServiceProxy

class CircleInfoViewModel : BaseViewModel() {

        /**
         * 主动退出圈子接口
         */
    fun shutdownAuth(circleId: String) {
        rxHttpRequest {
            // Authentication starts only when the removal returns true and the top activity is a
            // ComponentActivity; in any other case nothing further happens.
            onRequest = {
                val shutResult = CircleIndexRepo.removeMyJoinedCircle(circleId)
                if (shutResult) {
                    (getTopActivity() as? ComponentActivity)?.let { AuthServiceProxy.startSchoolAuth(it) }
                }
            }
        }
    }
}
