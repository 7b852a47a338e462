package com.renvator.module_circle_data.vm

import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_circle_data.repo.CircleIndexRepo
import com.renvator.module_common.services.AuthService
import com.renvator.module_common.services.navigate

class CircleInfoViewModel : BaseViewModel() {

        /**
         * 主动退出圈子接口
         */
    fun shutdownAuth(circleId: String) {
        rxHttpRequest {
            onRequest = {
                val shutResult = CircleIndexRepo.removeMyJoinedCircle(circleId)
                if (shutResult) {
                    // Navigation happens only when the repo reports the circle was removed; a
                    // false result leaves the user on this screen.
                    AuthService.DEFAULT.navigate("0")
                }
            }
        }
    }
}
