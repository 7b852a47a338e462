/*
 * Abstract base for login strategies that implements the StrategyController lifecycle of start,
 * stop, cancel and release; it does not keep the Context it receives, so each subclass stores its
 * own reference.
 */
package com.talvirel.module_login.control.strategy

import android.content.Context

/**
 * 登录策略抽象类
 */
abstract class BaseLoginStrategy(context: Context) : StrategyController {
    override fun start() {
        TODO("Not yet implemented")
    }

    override fun stop() {
        TODO("Not yet implemented")
    }

    override fun cancel() {
        TODO("Not yet implemented")
    }

    override fun release() {
        TODO("Not yet implemented")
    }
}
