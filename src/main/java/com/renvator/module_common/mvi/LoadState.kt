package com.renvator.module_common.mvi

/**
 * 页面状态
 */
sealed class LoadState{
    /**
     * None is the state before any request; Empty and Success both follow a successful request.
     */
    object None: LoadState()

    object Loading : LoadState()

    /**
     * http 成功  空
     */
    object Empty : LoadState()

    /**
     * http 失败
     */
    class Fail(val exception: Exception? = null,val errorMsg: String? = null,val code:String? = null) : LoadState()

    /**
     * http 成功 非空
     */
    object Success : LoadState()

}
