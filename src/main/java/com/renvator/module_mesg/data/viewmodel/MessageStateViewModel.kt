package com.renvator.module_mesg.data.viewmodel

import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.util.LogUtils
import com.renvator.module_mesg.data.repository.MessageRepository
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class MessageStateViewModel : BaseViewModel() {

    /**
     * Suspends and checks the status of the message with the given ID.
     *
     * @param id The ID of the message.
     * @return The status reported by the repository, or false if the request fails.
     */
    suspend fun checkMessageStatus(id: String): Boolean =
        suspendCancellableCoroutine { continuation ->
            rxHttpRequest {
                // The coroutine stays suspended until onRequest or onError resumes it.
                onRequest = {
                    continuation.resume(MessageRepository.checkStatus(id))
                }
                // Failures are logged and resolved as false, so callers cannot tell a failed
                // request from a false status.
                onError = { e ->
                    LogUtils.logString(ErrorMessages.getErrorMessage(e))
                    continuation.resume(false) {}
                }
                requestCode = "/message/v1/check/status"
            }
        }
}
