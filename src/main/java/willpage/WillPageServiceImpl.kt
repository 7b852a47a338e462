/*
 * Implements the wish module's page service by passing each call on to WillActivity,
 * WillNavigator, WillShareUtil or WillRepository. It keeps no state of its own, so callers may use
 * its methods in any order.
 */
package willpage

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import com.renvator.module_common.data.response.share.ShareInfoReq
import com.renvator.module_common.data.response.will.WillInfoModel
import com.renvator.module_common.router.AppUri
import com.renvator.module_common.services.WillPageService
import com.renvator.will.WillActivity
import com.renvator.will.data.req.WishesDetailReq
import com.renvator.will.util.WillNavigator
import com.renvator.will.util.WillShareUtil
import will.repository.WillRepository
import kotlin.coroutines.cancellation.CancellationException

/** The wishes part's pages for the other modules (WillServiceProxy): a wish route opens WillActivity on it. */
class WillPageServiceImpl : WillPageService {

    /**
     * The route's target is set as the intent's data, for WillActivity to read.
     */
    override fun registerRouteHandler(context: Context, route: AppUri) {
        val intent = Intent(context, WillActivity::class.java).setData(route.target)
        // A context that is not an Activity, such as the application, has no task to start in, so
        // NEW_TASK is added; an Activity opens the page in its own task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * publisherUID may be null and is passed on unchanged.
     */
    override fun startFulFillingTaskPage(activity: Context, publisherUID: String?) =
        WillNavigator.launchFulfilling(activity, publisherUID)

    /**
     * The context is cast to ComponentActivity, so callers must pass one; any other context throws
     * ClassCastException.
     */
    override fun showSharePanel(activity: Context, shareInfoReq: ShareInfoReq) =
        WillShareUtil.showSharePop(activity as ComponentActivity, shareInfoReq)

    // A failed fetch gives null, which callers read as "no wish".
    override suspend fun willDetailInfo(willId: String?, source: String?): WillInfoModel? =
        runCatching { WillRepository.getWishDetail(WishesDetailReq(willId)).await() }
            .onFailure { if (it is CancellationException) throw it }
            .getOrNull()

    /**
     * source is passed on as it is given.
     */
    override fun startOfferCertificationPage(context: Context, source: String?) =
        WillNavigator.launchOfferCertification(context, source)
}
