/*
 * Forwards event logging and URI opening to an EventTracker obtained from getFileService(),
 * without changing any argument.
 */
package com.renvator.module_common.services

import android.content.Context
import android.net.Uri
import org.json.JSONException
import app.services.provider.getFileService

object EventServiceProxy : EventTracker {
    private val delegate: EventTracker = getFileService()
    override fun logEvent(itemId: String, type: Boolean, id: String?) =
        delegate.logEvent(itemId, type, id)
    override fun logFlag(itemId: String, type: Boolean) = delegate.logFlag(itemId, type)
    @Throws(JSONException::class)
    override fun logJsonEvent(eventName: String, data: Map<String, Any>?) =
        delegate.logJsonEvent(eventName, data)

    override fun openUri(context: Context, uri: Uri) = delegate.openUri(context, uri)
}
