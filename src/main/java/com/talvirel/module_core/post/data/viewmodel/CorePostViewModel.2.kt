package com.talvirel.module_core.post.data.viewmodel

import message.MessageType
import app.ext.RefreshState
import post.repository.CorePostRepository
import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.library_basics.ext.HttpRequestDsl
import com.renvator.module_common.util.LogUtils
import kotlinx.coroutines.CancellableContinuation

class CorePostViewModel : CoreItemViewModel() {

    override suspend fun loadItemRecordDataAction(
        itemId: String,
        userId: String,
        pageToken: String,
        refreshState: RefreshState
    ) {

        val loadData = CorePostRepository.fetchItemActionRecords(
            itemId,
            userId,
            if (MessageType.matches(pageSource)) "0" else "1",
            pageToken
        ).await()

        // Only the filtered result is published to the page, not loadData itself.
        val data = filterUnseenPosts(loadData)

        // The count is only reported on a full refresh, so loading further pages never overwrites
        // it. It comes from the unfiltered response, so it can exceed the number of posts shown; a
        // missing extra passes null.
        if (refreshState == RefreshState.Refresh) {
            notifyPostItemRecordCount(loadData.extra?.actionCount)
        }
        postPageLiveData.value = data
    }


    ///帖子操作请求
    class PostActionRequestBlock(
        private val showLoading: Boolean,
        private val actionType: String,
        private val itemId: String,
        private val continuation: CancellableContinuation<Boolean?>,
        private val model: CorePostViewModel
    ) : (HttpRequestDsl) -> Unit {
        override fun invoke(rxHttpRequest: HttpRequestDsl) {
            rxHttpRequest.setOnRequest {
                CorePostRepository.performItemAction(actionType, itemId).await().let {
                    // The second argument runs only if the waiting coroutine was already cancelled
                    // when this resumes; there is nothing to release here, so it is a no-op.
                    continuation.resume(it, PostActionNoopHandler)
                }
            }
            rxHttpRequest.setOnError(
                PostActionErrorHandler(
                    model,
                    continuation
                )
            )
            // The loading type is set only when the caller asks for a loading indicator. Otherwise
            // the request keeps its default.
            if (showLoading) {
                rxHttpRequest.setLoadingType(1)
            }
        }

        object PostActionNoopHandler : (Throwable) -> Unit {
            override fun invoke(it: Throwable) {}
        }

        class PostActionErrorHandler(
            private val model: CorePostViewModel,
            private val continuation: CancellableContinuation<Boolean?>
        ) : (Throwable) -> Unit {
            override fun invoke(it: Throwable) {
                // The error is logged and published to errorEvent before the caller is resumed.
                LogUtils.d(ErrorMessages.messageOf(it))
                model.requestState().errorEvent().value = model.errorState()
                // Failure resumes with null rather than an exception, so the suspended caller
                // never hangs and must treat null as a failed action.
                continuation.resume(null, PostActionErrorNoopHandler)
            }

            object PostActionErrorNoopHandler : (Throwable) -> Unit {
                override fun invoke(it: Throwable) {}
            }
        }

    }


    ///置顶请求
    class ItemTopRequestBlock(
        private val showLoading: Boolean,
        private val itemId: String,
        private val continuation: CancellableContinuation<Any?>,
        private val model: CorePostViewModel

    ) : (HttpRequestDsl) -> Unit {
        override fun invoke(rxHttpRequest: HttpRequestDsl) {
            rxHttpRequest.setOnRequest {
                // The response body is ignored; only a completed await counts as success and
                // resumes with true.
                CorePostRepository.fetchTopItem(itemId).await()
                continuation.resume(true, ItemTopNoopHandler)
            }
            rxHttpRequest.setOnError(
                ItemTopErrorHandler(
                    model,
                    continuation
                )
            )
            if (showLoading) {
                rxHttpRequest.setLoadingType(1)
            }
        }

        object ItemTopNoopHandler : (Throwable) -> Unit {
            override fun invoke(it: Throwable) {}
        }

        class ItemTopErrorHandler(
            private val model: CorePostViewModel,
            private val continuation: CancellableContinuation<Any?>

        ) : (Throwable) -> Unit {
            override fun invoke(it: Throwable) {
                LogUtils.d(ErrorMessages.messageOf(it))
                model.requestState().errorEvent().value = model.errorState()
                continuation.resume(null, ItemTopErrorNoopHandler)
            }

            object ItemTopErrorNoopHandler : (Throwable) -> Unit {
                override fun invoke(it: Throwable) {}
            }
        }

    }

    ///列表请求
    class ListRequestBlock(
        private val showLoading: Boolean,
        private val itemId: String,
        private val userId: String,
        private val ids: MutableList<String>,
        private val continuation: CancellableContinuation<Any?>,
        private val model: CorePostViewModel

    ) : (HttpRequestDsl) -> Unit {
        override fun invoke(rxHttpRequest: HttpRequestDsl) {
            // On success, resuming the continuation is left to ItemConfigCoroutine. This block
            // resumes it only from the error path.
            rxHttpRequest.setOnRequest(
                ItemConfigCoroutine(
                    itemId,
                    userId,
                    ids,
                    continuation
                )
            )
            rxHttpRequest.setOnError(
                ListErrorHandler(
                    model,
                    continuation
                )
            )
            if (showLoading) {
                rxHttpRequest.setLoadingType(1)
            }
        }

        class ListErrorHandler(
            private val model: CorePostViewModel,
            private val continuation: CancellableContinuation<Any?>
        ) : (Throwable) -> Unit {
            override fun invoke(it: Throwable) {
                LogUtils.d(ErrorMessages.messageOf(it))
                model.requestState().errorEvent().value = model.errorState()
                // As with the other request blocks, null signals failure to the suspended caller.
                continuation.resume(null, ItemConfigNoOpErrorHandlerB)
            }

            object ItemConfigNoOpErrorHandlerB : (Throwable) -> Unit {
                override fun invoke(it: Throwable) {}
            }
        }


    }

    ///取消回调，无操作
    object ReloadNoopHandler : (Throwable) -> Unit {
        /**
         * Used as a cancellation callback for resume when there is nothing to clean up.
         */
        override fun invoke(it: Throwable) {
        }
    }


    ///屏蔽请求
    class PostBlockRequestBlock(
        private val showLoading: Boolean,
        private val bizType: String,
        private val bizId: String,
        private val continuation: CancellableContinuation<Boolean?>,
        private val model: CorePostViewModel
    ) : (HttpRequestDsl) -> Unit {
        override fun invoke(rxHttpRequest: HttpRequestDsl) {
            rxHttpRequest.setOnRequest {
                CorePostRepository.blockItem(bizType, bizId).await().let {
                    // The repository result is passed to the caller as is, including null.
                    continuation.resume(it, PostBlockNoopHandler)
                }
            }
            rxHttpRequest.setOnError(
                PostBlockErrorHandler(
                    model,
                    continuation
                )
            )
            if (showLoading) {
                rxHttpRequest.setLoadingType(1)
            }
        }

        object PostBlockNoopHandler : (Throwable) -> Unit {
            override fun invoke(it: Throwable) {}
        }

        class PostBlockErrorHandler(
            private val model: CorePostViewModel,
            private val continuation: CancellableContinuation<Boolean?>
        ) : (Throwable) -> Unit {
            override fun invoke(it: Throwable) {
                LogUtils.d(ErrorMessages.messageOf(it))
                model.requestState().errorEvent().value = model.errorState()
                continuation.resume(null, PostBlockErrorNoopHandler)
            }

            object PostBlockErrorNoopHandler : (Throwable) -> Unit {
                override fun invoke(it: Throwable) {}
            }
        }
    }
}
