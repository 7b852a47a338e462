/*
 * Sets up an HttpRequestDsl that binds a phone number and passes the outcome to a suspended
 * caller. On success the continuation resumes with the bindPhone result. On failure the error is
 * logged and the continuation resumes with null. Loading UI is requested only when showLoading is
 * true.
 */
package com.renvator.module_common.data.viewmodel

import com.renvator.library_basics.ext.HttpRequestDsl
import com.renvator.library_basics.ext.errorMessage
import com.renvator.module_common.data.repository.UserRepository
import com.renvator.module_common.data.response.BindPhoneParams
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.util.LogUtils
import kotlinx.coroutines.CancellableContinuation

/**
 * @property showLoading Boolean
 * @property params BindPhoneParams
 * @property continuation CancellableContinuation<Any?>
 */
internal class SynBindRequestConfigurer(
  private val showLoading: Boolean,
  private val params: BindPhoneParams,
  private val continuation: CancellableContinuation<Any?>,
) : (HttpRequestDsl) -> Unit {
  override fun invoke(rxHttpRequest: HttpRequestDsl) {
    // The caller is resumed before AnalyticsServiceProxy.flush runs; if await throws, both resume
    // and flush are skipped.
    rxHttpRequest.onRequest = {
      val result = UserRepository.bindPhone(params).await()
      continuation.resume(result, SynBindUserPhoneNoopErrorHandler)
      AnalyticsServiceProxy.flush()
    }
    // Failure reaches the caller as null rather than an exception, so null must be read as a
    // failed bind.
    rxHttpRequest.onError = {
      LogUtils.logString(it.errorMessage)
      continuation.resume(null, SynBindResumeNullHandler)
    }
    // loadingType keeps its default unless showLoading is true.
    if (showLoading) {
      rxHttpRequest.loadingType = 1
    }
  }
}
