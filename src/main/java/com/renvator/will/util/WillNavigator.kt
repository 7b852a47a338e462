/*
 * Wraps the will module's page jumps so callers need not reference the target activities. Each
 * function forwards its arguments unchanged to the target's start method or to UserService.
 */
package com.renvator.will.util

import android.content.Context
import com.renvator.module_common.services.UserService
import com.renvator.will.data.req.OfferStatusResult
import com.renvator.will.ui.fulfilling.FulFillingTaskActivity
import com.renvator.will.ui.offer.OfferCertificationActivity
import com.renvator.will.ui.offer.OfferCertificationResultActivity

/**
 * 统一封装 will 模块中的跨页面跳转。
 */
object WillNavigator {
    fun launchFulfilling(context: Context, wishId: String? = null) {
        FulFillingTaskActivity.start(context, wishId)
    }

    /**
     * return2OfferDetail may be null and is passed through as is.
     */
    fun launchOfferCertification(context: Context, return2OfferDetail: String?) {
        OfferCertificationActivity.start(context, return2OfferDetail)
    }

    fun launchOfferResult(context: Context, offerStatusResult: OfferStatusResult) {
        OfferCertificationResultActivity.start(context, offerStatusResult)
    }

    /**
     * Opens the real-name page through UserService, always passing true as the third argument.
     */
    fun openPage(context: Context, return2OfferDetail: String?) {
        UserService.startRealNameActivityPage(context, return2OfferDetail, true)
    }
}
