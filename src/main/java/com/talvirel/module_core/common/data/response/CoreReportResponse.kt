/*
 * Mutable report holder; all four nullable strings default to null.
 */
package com.talvirel.module_core.common.data.response

data class CoreReportResponse(var reportType: String? = null, var description: String? = null, var bizId: String? = null, var bizType: String? = null)
