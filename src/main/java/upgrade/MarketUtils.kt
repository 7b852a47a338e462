package upgrade

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util.Logger

/** Opens the app's page in an app store: the address the server gave, else the store's page of the package. */
object MarketUtils {
    class MarketTarget(val address: String?) {
        companion object {
            fun from(address: String?) = MarketTarget(address?.takeIf { it.isNotBlank() })
        }
    }

    fun openMarket(context: Context, target: MarketTarget, packageName: String) {
        val uri = Uri.parse(target.address ?: "market://details?id=$packageName")
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Logger.errorTagged("MarketUtils", "no app store: ${e.message}")
        }
    }
}
