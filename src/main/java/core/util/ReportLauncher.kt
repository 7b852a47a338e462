/*
 * Opens the report screen by passing the context and the optional business id, business type and
 * report type straight to CoreReportActivity.start.
 */
package core.util

import android.content.Context
import com.talvirel.module_core.common.ui.report.CoreReportActivity

object ReportLauncher {
    fun launch(
        context: Context,
        bizId: String? = null,
        bizType: String? = null,
        reportType: String? = null
    ) {
        CoreReportActivity.start(context, bizId, bizType, reportType)
    }
}
