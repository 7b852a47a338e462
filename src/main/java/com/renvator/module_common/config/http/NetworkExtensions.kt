/*
 * Provides entry points that start a network request from a view model, fragment, activity or any
 * coroutine scope. Each one picks a StateManager, often wrapping it in CommonStateManager, and
 * binds it with a coroutine scope into a DefaultNetworkEnvironment. It then creates a
 * NetworkConfig with defaults, lets the caller's block change it, and hands it to NetworkExecutor,
 * whose Job is returned. The view model paths default loadingType to 1; the others default it to
 * 0.
 */
package com.renvator.module_common.config.http

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.ErrorHandler
import com.renvator.library_basics.net.DefaultNetworkEnvironment
import com.renvator.library_basics.net.NetworkConfig
import com.renvator.library_basics.net.NetworkExecutor
import com.renvator.library_basics.net.DefaultStateManager
import com.renvator.library_basics.net.StateManager
import kotlinx.coroutines.CoroutineScope
import app.util.Logger

/**
 * 初始化统一异常处理
 */
fun initCommonErrorHandling() {
    // Passes createCommonStateManager as a function reference to the common handler of the
    // ErrorHandler singleton.
    ErrorHandler.instance.setCommonHandler(::createCommonStateManager)
    Logger.debug("NetworkConfig: 已初始化统一异常处理，所有rxHttpRequest都将使用CommonStateManager")
}

/**
 * 创建通用的CommonStateManager
 *
 * @param viewModel 当前的ViewModel
 * @return 配置好的CommonStateManager实例
 */
fun createCommonStateManager(viewModel: BaseViewModel): CommonStateManager {
    // State events go to the view model's stateResults and run in viewModelScope, so they stop
    // when the view model is cleared.
    val dispatcher = DefaultStateManager(viewModel.stateResults, viewModel.viewModelScope)
    return CommonStateManager(dispatcher).apply {
        setViewModel(viewModel)
    }
}

/**
 * 网络环境绑定器
 * 用于在特定作用域内绑定网络请求
 */
fun networkRequest(
    config: NetworkConfig.() -> Unit
): (BaseViewModel) -> kotlinx.coroutines.Job {
    // Nothing runs yet; the returned function starts a request each time it is called with a view
    // model, building a fresh state manager on every call.
    return { viewModel ->
        requestWithConfig(config, viewModel)
    }
}

/**
 * 使用配置进行网络请求（内部实现）
 *
 * 这个函数是私有的，供networkRequest使用
 */
private fun requestWithConfig(
    config: NetworkConfig.() -> Unit,
    viewModel: BaseViewModel
): kotlinx.coroutines.Job {
    val dispatcher = DefaultStateManager(viewModel.stateResults, viewModel.viewModelScope)
    val manager = CommonStateManager(dispatcher).apply {
        setViewModel(viewModel)
    }
    val networkEnv = DefaultNetworkEnvironment(
        coroutineScope = viewModel.viewModelScope,
        stateManager = manager
    )
    // loadingType 1 is set first, so the caller's block, applied next, can override it.
    val networkConfig = NetworkConfig(
        loadingType = 1,
        onRequest = {}
    )
    config(networkConfig)
    val executor = NetworkExecutor(networkEnv)
    return executor.execute(networkConfig)
}

/**
 * 在CoroutineScope中直接使用网络配置 - 便捷入口
 *
 * @param stateManager 状态管理器（默认LoggingStateManager）
 */
fun CoroutineScope.networkRequest(
    stateManager: StateManager = LoggingStateManager(),
    config: NetworkConfig.() -> Unit
): kotlinx.coroutines.Job {
    val env = DefaultNetworkEnvironment(this, stateManager)
    val networkConfig = NetworkConfig(onRequest = {}, loadingType = 0)
    config(networkConfig)
    val executor = NetworkExecutor(env)
    return executor.execute(networkConfig)
}

/**
 * 在Fragment中使用网络配置并自动管理状态 - 便捷入口
 *
 * @param useCommonHandler 是否使用统一异常处理（默认true）
 */
fun Fragment.networkRequest(
    useCommonHandler: Boolean = true,
    config: NetworkConfig.() -> Unit
): kotlinx.coroutines.Job {
    val baseStateManager = FragmentStateManager(this)
    val stateManager = if (useCommonHandler) {
        CommonStateManager(baseStateManager)
    } else {
        baseStateManager
    }
    // viewLifecycleOwner throws if the fragment has no view yet, and requests tied to it are
    // cancelled when the view is destroyed.
    val env = DefaultNetworkEnvironment(viewLifecycleOwner.lifecycleScope, stateManager)
    val networkConfig = NetworkConfig(onRequest = {}, loadingType = 0)
    config(networkConfig)
    val executor = NetworkExecutor(env)
    return executor.execute(networkConfig)
}

/**
 * 在ViewModel中使用网络配置并自动管理状态 - 便捷入口
 *
 * @param useCommonHandler 未使用，始终使用统一异常处理
 */
fun BaseViewModel.networkRequest(
    useCommonHandler: Boolean = true,
    config: NetworkConfig.() -> Unit
): kotlinx.coroutines.Job = requestWithConfig(config, this)

/**
 * 在ComponentActivity中使用网络配置并自动管理状态 - 便捷入口
 * 出错时返回null
 *
 * @param useCommonHandler 是否使用统一异常处理（默认true）
 */
fun androidx.activity.ComponentActivity.networkRequest(
    useCommonHandler: Boolean = true,
    config: NetworkConfig.() -> Unit
): kotlinx.coroutines.Job? {
    // Any Throwable from building the config or starting the executor, including one thrown by the
    // caller's block, is caught and turned into a null result.
    return try {
        val baseStateManager = ActivityStateManager(this)
        val stateManager = if (useCommonHandler) {
            CommonStateManager(baseStateManager)
        } else {
            baseStateManager
        }
        val env = DefaultNetworkEnvironment(lifecycleScope, stateManager)
        val networkConfig = NetworkConfig(onRequest = {}, loadingType = 0)
        config(networkConfig)
        val executor = NetworkExecutor(env)
        executor.execute(networkConfig)
    } catch (e: Throwable) {
        null
    }
}

/**
 * 在自定义CoroutineScope中使用网络配置 - 便捷入口
 *
 * @param baseStateManager 基础状态管理器（默认LoggingStateManager），将被包装为CommonStateManager
 */
fun CoroutineScope.networkRequestWithCommonHandler(
    baseStateManager: StateManager = LoggingStateManager(),
    config: NetworkConfig.() -> Unit
): kotlinx.coroutines.Job {
    // The given manager is always wrapped in CommonStateManager, unlike networkRequest on a scope,
    // which uses it as is.
    val stateManager = CommonStateManager(baseStateManager)
    val env = DefaultNetworkEnvironment(this, stateManager)
    val networkConfig = NetworkConfig(onRequest = {}, loadingType = 0)
    config(networkConfig)
    val executor = NetworkExecutor(env)
    return executor.execute(networkConfig)
}
