/*
 * Boot task "2" that installs process-wide defaults for SmartRefreshLayout and then registers
 * callbacks with AuthServiceProxy. run hands the three stored lambdas to the library's static
 * default setters, which apply to layouts created after that point. It then builds the
 * AuthServiceProxy setup with three toast-style callbacks, sets DialogServiceLocator as the
 * default, and commits it.
 */
package com.renvator.module_common.manager

import android.content.Context
import boot.BootTask
import callback.DialogServiceLocator
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.toast.style.ToastStyleFirst
import app.toast.style.ToastStyleSecond
import app.toast.style.ToastStyleThird
import core.AuthServiceProxy

/**
 * Refresh style initialization task.
 * Configures SmartRefreshLayout with classic headers/footers and sets up the default status layout.
 */
class RefreshStyleTask : BootTask(
    taskName = TASK_NAME,
    enabled = true
) {

    companion object {
        const val TASK_NAME = "2"

        /**
         * Configures SmartRefreshLayout default settings.
         */
        private val configureRefreshLayout: (Context, RefreshLayout) -> Unit = { context: Context, layout: RefreshLayout ->
            layout.setEnableLoadMoreWhenContentNotFull(true)
            layout.setDragRate(0.6f)
        }

        /**
         * Both creators ignore the layout argument and build a fresh classic header or footer for
         * each layout from its context.
         */
        private val createHeader = { context: Context, layout: RefreshLayout ->
            ClassicsHeader(context)
        }

        private val createFooter = { context: Context, layout: RefreshLayout ->
            ClassicsFooter(context)
        }
    }

    override fun run(name: String) {
        // Configure SmartRefreshLayout defaults
        SmartRefreshLayout.setDefaultRefreshInitializer(configureRefreshLayout)
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(createHeader)
        SmartRefreshLayout.setDefaultRefreshFooterCreator(createFooter)

        // Callbacks are added in the order second, first, third; nothing takes effect until commit
        // is called.
        AuthServiceProxy.beginBuilder()
            .addCallback(ToastStyleSecond())
            .addCallback(ToastStyleFirst())
            .addCallback(ToastStyleThird())
            .setDefaultCallback(DialogServiceLocator::class.java)
            .commit()
    }
}
